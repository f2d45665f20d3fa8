/*
 * Two outcomes: success carries nothing, so callers learn only that the call went through.
 */
package callback;

import response.ErrorResponse;

/**
 * Result of an account API call that returns no data. The error is null when the failure carried no
 * readable error body.
 */
public interface ActionCallback {
    void success();

    void onError(ErrorResponse error);
}
