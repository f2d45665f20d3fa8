/*
 * Holds one email address that Gson maps to the JSON key "email"; the constructor sets it, and the
 * getter and setter read or replace it.
 */
package app.info;

import com.google.gson.annotations.SerializedName;

public class EmailInfo {
    @SerializedName("email")
    public String email;

    public EmailInfo(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public String toString() {
        return "Email{" +
                "email='" + email + '\'' +
                '}';
    }
}
