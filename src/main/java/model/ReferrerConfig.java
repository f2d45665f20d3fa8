/*
 * Gson model of the test-device lists. Each getter returns null when its key is absent from the
 * parsed JSON, so callers should check for null before iterating.
 */
package model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Lists of known test devices (Wi-Fi MACs, advertising ids, install ids), parsed with Gson.
 */
public class ReferrerConfig {
    @SerializedName("wifi_macs")
    public List<String> wifiMacs;
    @SerializedName("advertising_ids")
    public List<String> advertisingIds;
    @SerializedName("install_ids")
    public List<String> installIds;

    public List<String> getWifiMacs() {
        return wifiMacs;
    }

    public List<String> getAdvertisingIds() {
        return advertisingIds;
    }

    public List<String> getInstallIds() {
        return installIds;
    }
}
