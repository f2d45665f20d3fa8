/*
 * Request body for checking a verification code, mapped by Gson to the keys email,
 * VerificationCode and server. The single constructor sets all three at once, and the setters can
 * change them afterwards.
 */
package app.info;

import com.google.gson.annotations.SerializedName;

public class VerifyCodeBody {
    @SerializedName("email")
    public String email;
    @SerializedName("VerificationCode")
    public String verificationCode;
    @SerializedName("server")
    public String server;

    /**
     * The verifyCode argument is stored in verificationCode and sent under the capitalized key
     * "VerificationCode".
     */
    public VerifyCodeBody(String email, String verifyCode, String server) {
        this.email = email;
        this.verificationCode = verifyCode;
        this.server = server;
    }

    public String getEmail() {
        return email;
    }

    public String getServer() {
        return server;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    @Override
    public String toString() {
        // Labels the code as verifyCode, which is neither its field name nor its JSON name.
        return "VerifyCodeBody{" +
                "email='" + email + '\'' +
                ", verifyCode='" + verificationCode + '\'' +
                ", server='" + server + '\'' +
                '}';
    }
}
