// Stand-in for the VPN core library (com.github.shadowsocks): a server profile, read by Gson from
// the app's server list ("name", "host", "remotePort", "iso_code" of each entry of a group's
// "servers"), passed in parcels inside ServerGroup, and sorted by name, then host, then port.
package com.github.shadowsocks.database;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Comparator;

public class Profile implements Parcelable, Comparable<Profile> {
    private static final Comparator<Profile> ORDER = Comparator
            .comparing((Profile p) -> p.name, Comparator.nullsFirst(Comparator.<String>naturalOrder()))
            .thenComparing(p -> p.host, Comparator.nullsFirst(Comparator.<String>naturalOrder()))
            .thenComparingInt(p -> p.port);

    @SerializedName("name")
    public String name;
    @SerializedName("host")
    public String host;
    @SerializedName("remotePort")
    public int port;
    @SerializedName("iso_code")
    public String isoCode;

    public Profile() {
    }

    protected Profile(Parcel in) {
        name = in.readString();
        host = in.readString();
        port = in.readInt();
        isoCode = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getHost() {
        return host;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(host);
        dest.writeInt(port);
        dest.writeString(isoCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Profile> CREATOR = new Creator<Profile>() {
        @Override
        public Profile createFromParcel(Parcel in) {
            return new Profile(in);
        }

        @Override
        public Profile[] newArray(int size) {
            return new Profile[size];
        }
    };

    @Override
    public int compareTo(Profile other) {
        return ORDER.compare(this, other);
    }

    @Override
    public String toString() {
        return "Profile{name='" + name + "', host='" + host + "', port=" + port + ", isoCode='" + isoCode + "'}";
    }
}
