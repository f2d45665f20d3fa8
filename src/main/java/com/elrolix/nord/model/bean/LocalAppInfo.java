/*
 * Describes one app entry. The name, package and icon URL map to the JSON keys name, appPkg and
 * icon, while the icon drawable, uid, selection flag and type are set in code. Entries order by
 * name ignoring case, so a list of them can be sorted with Collections.sort.
 */
package com.elrolix.nord.model.bean;

import android.graphics.drawable.Drawable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocalAppInfo implements Comparable<LocalAppInfo> {

    @SerializedName("name")
    private String mName;

    @SerializedName("appPkg")
    private String mAppPkg;

    @SerializedName("icon")
    private String mIconUrl;

    @Expose
    private Drawable mAppIcon;

    @Expose
    private int mUid;

    /**
     * A new entry starts selected and with type 1 until a setter changes it.
     */
    @Expose
    private boolean isSelect = true;

    @Expose
    private int mType = 1;

    /**
     * Both names must be non-null, or compareToIgnoreCase throws a NullPointerException; for
     * example "apple" sorts before "Banana" because case is ignored.
     */
    @Override
    public int compareTo(LocalAppInfo localAppInfo) {
        return this.mName.compareToIgnoreCase(localAppInfo.mName);
    }

    public Drawable getAppIcon() {
        return mAppIcon;
    }

    public String getAppPkg() {
        return mAppPkg;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public String getName() {
        return mName;
    }

    public int getType() {
        return mType;
    }

    public int getUid() {
        return mUid;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAppIcon(Drawable appIcon) {
        mAppIcon = appIcon;
    }

    public void setAppPkg(String appPkg) {
        mAppPkg = appPkg;
    }

    public void setIconUrl(String iconUrl) {
        mIconUrl = iconUrl;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setType(int type) {
        mType = type;
    }

    public void setUid(int uid) {
        mUid = uid;
    }

    /**
     * Lists every field except the type.
     */
    @Override
    public String toString() {
        return "AppInfo{" +
                "mName='" + mName + '\'' +
                ", mAppPkg='" + mAppPkg + '\'' +
                ", mIconUrl='" + mIconUrl + '\'' +
                ", mAppIcon=" + mAppIcon +
                ", mUid=" + mUid +
                ", isSelect=" + isSelect +
                '}';
    }
}
