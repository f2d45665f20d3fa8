/*
 * Binds the monthly VIP feature layout, rooted in a ConstraintLayout, to its five required
 * TextViews. These carry the same ids as the guide and yearly feature layouts. Unlike those two,
 * this layout is inflated as its own tree and can be built with or without a parent. The inflate
 * overloads produce the tree and pass it to bind, which resolves the five ids in order and either
 * constructs the binding or throws naming the first missing id.
 */
package com.elrolix.nord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrolix.nord.R;

public final class LayoutVipFeatureMonthlyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvGlobalServer;

  @NonNull
  public final TextView tvProtectPrivacy;

  @NonNull
  public final TextView tvRemoveAds;

  @NonNull
  public final TextView tvSpeedUp;

  @NonNull
  public final TextView tvUnblockStreaming;

  public LayoutVipFeatureMonthlyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvGlobalServer, @NonNull TextView tvProtectPrivacy,
      @NonNull TextView tvRemoveAds, @NonNull TextView tvSpeedUp,
      @NonNull TextView tvUnblockStreaming) {
    this.rootView = rootView;
    this.tvGlobalServer = tvGlobalServer;
    this.tvProtectPrivacy = tvProtectPrivacy;
    this.tvRemoveAds = tvRemoveAds;
    this.tvSpeedUp = tvSpeedUp;
    this.tvUnblockStreaming = tvUnblockStreaming;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipFeatureMonthlyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment; the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipFeatureMonthlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the view is added by hand below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_vip_feature_monthly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipFeatureMonthlyBinding bind(@NonNull View rootView) {
    int id;
    // The five ids are tried in declaration order. If tv_remove_ads were missing, tv_global_server
    // and tv_protect_privacy would be found first and the exception would name tv_remove_ads.
    missingId: {
      id = R.id.tv_global_server;
      TextView tvGlobalServer = ViewBindings.findChildViewById(rootView, id);
      if (tvGlobalServer == null) {
        break missingId;
      }

      id = R.id.tv_protect_privacy;
      TextView tvProtectPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvProtectPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_remove_ads;
      TextView tvRemoveAds = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveAds == null) {
        break missingId;
      }

      id = R.id.tv_speed_up;
      TextView tvSpeedUp = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedUp == null) {
        break missingId;
      }

      id = R.id.tv_unblock_streaming;
      TextView tvUnblockStreaming = ViewBindings.findChildViewById(rootView, id);
      if (tvUnblockStreaming == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutVipFeatureMonthlyBinding((ConstraintLayout) rootView, tvGlobalServer,
          tvProtectPrivacy, tvRemoveAds, tvSpeedUp, tvUnblockStreaming);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
