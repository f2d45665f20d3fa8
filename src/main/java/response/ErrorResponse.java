/*
 * Gson model of an error body; message stays null when the body has no message field.
 */
package response;

import com.google.gson.annotations.SerializedName;

/**
 * Error body of the account API, read by Gson from an HTTP error response: {"message": "..."}.
 */
public class ErrorResponse {
    @SerializedName("message")
    public String message;

    public String getMessage() {
        return message;
    }
}
