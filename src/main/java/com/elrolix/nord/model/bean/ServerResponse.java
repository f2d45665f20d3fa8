/*
 * Top-level server reply: a numeric version and the groups under the JSON key server_list, each
 * parsed into a ServerGroup.
 */
package com.elrolix.nord.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServerResponse {
    @SerializedName("version")
    public long version;

    @SerializedName("server_list")
    public List<ServerGroup> serverGroups;

    @Override
    public String toString() {
        return "ServerResponse{" +
                "version = " + version +
                "serverGroups=" + serverGroups +
                '}';
    }
}
