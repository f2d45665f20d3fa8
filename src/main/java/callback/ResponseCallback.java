/*
 * Two outcomes, one method each; onSuccess receives the UserInfo the call answered with.
 */
package callback;

import app.info.UserInfo;
import response.ErrorResponse;

/**
 * Result of an account API call that answers with the user. The error is null when the failure
 * carried no readable error body.
 */
public interface ResponseCallback {
    void onSuccess(UserInfo userInfo);

    void onError(ErrorResponse error);
}
