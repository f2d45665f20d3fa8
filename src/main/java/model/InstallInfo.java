/*
 * Gson model of the IP lookup answer; util.InstallInfoUtil fills in id locally after parsing.
 */
package model;

import com.google.gson.annotations.SerializedName;

/**
 * The device's public IP as the IP lookup answered it, with this install's id.
 */
public class InstallInfo {
    @SerializedName("id")
    public String id;
    @SerializedName("ip")
    public String ip;

    public String getId() {
        return id;
    }

    public String getIp() {
        return ip;
    }
}
