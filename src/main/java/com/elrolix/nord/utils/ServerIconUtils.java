package com.elrolix.nord.utils;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.elrolix.nord.NordApp;
import com.elrolix.nord.R;
import com.elrolix.nord.model.bean.ServerGroup;

public class ServerIconUtils {

    /**
     * Falls back to the "auto" icon when no mipmap matches the key
     */
    public static int getIconResId(String key) {
        // An empty key or exact "AUTO" returns early, before any resource lookup.
        if (TextUtils.isEmpty(key) || key.equals("AUTO")) {
            return R.mipmap.auto;
        }
        // Mipmap names are lowercase, so "US" looks up "us". getIdentifier returns 0 when no
        // resource matches.
        int resId = NordApp.getInstance().getResources()
                .getIdentifier(key.toLowerCase(),
                        "mipmap",
                        NordApp.getInstance().getPackageName());
        // Also catches other casings such as "Auto".
        if (TextUtils.equals(key.toLowerCase(), "auto")) {
            resId = R.mipmap.auto;
        }
        if (resId == 0) {
            resId = R.mipmap.auto;
        }
        return resId;
    }

    /**
     * Does nothing, not even setting the text, when imageView is null or isoCode is empty.
     * serverGroup must be non-null, and nameView must be non-null whenever the icon is bound.
     */
    public static void bindServerGroup(ImageView imageView, TextView nameView, final ServerGroup serverGroup) {
        if (imageView != null && !TextUtils.isEmpty(serverGroup.isoCode)) {
            String key = serverGroup.isoCode;
            int res = imageView.getResources().getIdentifier(key.toLowerCase(),
                    "mipmap",
                    imageView.getContext().getPackageName());
            if (TextUtils.equals(key.toLowerCase(), "auto")) {
                res = R.mipmap.auto;
            }
            if (res == 0) {
                res = R.mipmap.auto;
            }
            imageView.setImageResource(res);
            nameView.setText(serverGroup.desc);
        }
    }

    /**
     * Only delegates; bindServerGroup already skips a null imageView.
     */
    public static void bindServerGroupIfPresent(@Nullable ImageView imageView, TextView nameView, final ServerGroup serverGroup) {
        bindServerGroup(imageView, nameView, serverGroup);
    }
}
