/*
 * Callback that takes a single result annotated as non-null.
 */
package tasks;

import androidx.annotation.NonNull;

public interface SuccessListener<TResult> {
    void onSuccess(@NonNull TResult result);
}
