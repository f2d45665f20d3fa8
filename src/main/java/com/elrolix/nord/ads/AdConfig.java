/*
 * Holds ad settings that Gson parses from JSON: lists of app-open and interstitial unit ids, one
 * reward id, a version number and an ad-limit flag. The getters and setters only read and write
 * these values. toString prints the arrays element by element.
 */
package com.elrolix.nord.ads;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;

public class AdConfig {

    @SerializedName("app_open_id")
    private String[] appOpenIds;

    @SerializedName("inter_id")
    private String[] interIds;

    @SerializedName("reward_four_hour")
    private String rewardFourHour;

    /**
     * Has no SerializedName, so Gson maps it from a JSON key named version.
     */
    private int version;


    /**
     * Read through isAdLimit and may be changed locally with setAdLimit after parsing.
     */
    @SerializedName("ad_limit")
    private boolean isAdLimit;


    @Override
    public String toString() {
        return "AdConfig{" +
                "version=" + version +
                ", isAdLimit="+ isAdLimit +
                ", appOpenIds=" + Arrays.toString(appOpenIds) +
                ", interIds=" + Arrays.toString(interIds) +
                ", rewardFourHour=" + rewardFourHour +
                '}';
    }

    /**
     * Returns the array itself, so changes a caller makes to it show up in this object.
     */
    public String[] getAppOpenIds() {
        return appOpenIds;
    }

    public String[] getInterIds() {
        return interIds;
    }

    public String getRewardFourHour() {
        return rewardFourHour;
    }

    public int getVersion() {
        return version;
    }

    public boolean isAdLimit() {
        return isAdLimit;
    }

    public void setAdLimit(boolean adLimit) {
        isAdLimit = adLimit;
    }

    public void setAppOpenIds(String[] appOpenIds) {
        this.appOpenIds = appOpenIds;
    }

    public void setInterIds(String[] interIds) {
        this.interIds = interIds;
    }

    public void setRewardFourHour(String rewardFourHour) {
        this.rewardFourHour = rewardFourHour;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
