/*
 * Gson fills data from the response's "data" field; getData returns it unchanged, or null when the
 * field is absent.
 */
package com.elrolix.nord.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson wrapper of the server list: {"data": Base64 of the encrypted list}.
 */
public class DataResponse {
    @SerializedName("data")
    public String data;

    public String getData() {
        return data;
    }
}
