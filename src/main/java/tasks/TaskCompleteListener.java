/*
 * Callback handed a finished Task; TaskDispatcher.dispatchComplete invokes it through
 * TaskExecutor.
 */
package tasks;

import androidx.annotation.NonNull;

public interface TaskCompleteListener<TResult> {
    void onComplete(@NonNull Task<TResult> task);
}
