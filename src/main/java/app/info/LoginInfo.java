/*
 * Carries login credentials as a Gson-mapped object: username and password, plus a verification
 * code, each bound to its JSON key by SerializedName and exposed through plain getters and
 * setters.
 */
package app.info;

import com.google.gson.annotations.SerializedName;

public class LoginInfo {
    @SerializedName("username")
    public String userName;
    @SerializedName("password")
    public String password;
    /**
     * The JSON key is capitalized, unlike the other two, so the payload must spell
     * "VerificationCode" exactly.
     */
    @SerializedName("VerificationCode")
    public String verificationCode;

    /**
     * Leaves verificationCode null, so it must be set separately when a code is needed.
     */
    public LoginInfo(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    public LoginInfo() {
    }

    public String getPassword() {
        return password;
    }

    public String getUserName() {
        return userName;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    @Override
    public String toString() {
        return "LoginInfo{" +
                "userName='" + userName + '\'' +
                ", psd='" + password + '\'' +
                ", verificationCode='" + verificationCode + '\'' +
                '}';
    }
}
