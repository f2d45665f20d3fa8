/*
 * Binds five TextViews whose views are inflated straight into a caller-supplied parent, and the
 * parent itself serves as the binding's root. Because the root is that parent, inflate takes a
 * required parent and there is no overload without one. bind can be used on any view that already
 * contains the five ids, and it throws if any is missing.
 */
package com.elrolix.nord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrolix.nord.R;

import java.util.Objects;

public final class LayoutVipFeatureGuideBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever view was passed to bind; when built through
   * inflate, that is the parent given to it.
   */
  @NonNull
  public final View rootView;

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

  public LayoutVipFeatureGuideBinding(@NonNull View rootView,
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
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipFeatureGuideBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException whose message is "parent".
    Objects.requireNonNull(parent, "parent");
    // Inflates with attachment to parent, so the layout's views become children of parent. The
    // lookup then runs on parent, not on the inflater's return value.
    inflater.inflate(R.layout.layout_vip_feature_guide, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutVipFeatureGuideBinding bind(@NonNull View rootView) {
    int id;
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

      // rootView is stored without a cast, so any View type is accepted as root.
      return new LayoutVipFeatureGuideBinding(rootView, tvGlobalServer, tvProtectPrivacy,
          tvRemoveAds, tvSpeedUp, tvUnblockStreaming);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
