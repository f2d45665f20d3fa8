/*
 * Carries one country group of server profiles, filled from the JSON keys iso_code, group_id,
 * country, desc and servers, plus a local select flag. It also crosses Android component
 * boundaries as a Parcelable. writeToParcel and the Parcel constructor move the same six values in
 * the same order, and CREATOR rebuilds instances from that stream.
 */
package com.elrolix.nord.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.github.shadowsocks.database.Profile;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ServerGroup implements Parcelable {
    @SerializedName("iso_code")
    public String isoCode;
    @SerializedName("group_id")
    public String groupId;
    @SerializedName("country")
    public String country;
    @SerializedName("desc")
    public String desc;
    @SerializedName("servers")
    public ArrayList<Profile> servers;

    @Expose
    public boolean select;


    public ServerGroup() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the Parcel constructor exactly, or every later field is read
     * from the wrong slot; the boolean travels as the int 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(isoCode);
        dest.writeString(groupId);
        dest.writeString(country);
        dest.writeString(desc);
        dest.writeTypedList(servers);
        dest.writeInt(select?1:0);
    }

    public ServerGroup(Parcel in){
        isoCode = in.readString();
        groupId = in.readString();
        country = in.readString();
        desc = in.readString();
        // Profile.CREATOR rebuilds each server, and a null list written by writeTypedList comes
        // back as null.
        servers = in.createTypedArrayList(Profile.CREATOR);
        select = in.readInt() == 1;
    }

    public static final Creator<ServerGroup> CREATOR = new Creator<ServerGroup>() {
        @Override
        public ServerGroup createFromParcel(Parcel in) {
            return new ServerGroup(in);
        }

        @Override
        public ServerGroup[] newArray(int size) {
            return new ServerGroup[size];
        }
    };

    @Override
    public String toString() {
        return "ServerGroup{" +
                "isoCode='" + isoCode +
                "', groupId='" + groupId +
                "', country='" + country +
                "', desc='" + desc + "'" +
                ", servers=" + servers + "}";
    }
}
