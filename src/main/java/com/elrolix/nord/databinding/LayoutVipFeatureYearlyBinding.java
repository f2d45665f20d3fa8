/*
 * Binds the yearly VIP feature layout's five TextViews, with the views inflated directly into a
 * required parent that then acts as the binding's root. inflate checks the parent, inflates into
 * it and binds the parent. bind can also be called on any view that already holds all five ids; it
 * throws a NullPointerException naming the first id it cannot find.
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

public final class LayoutVipFeatureYearlyBinding implements ViewBinding {
  /**
   * Held as a plain View because it is the view given to bind, which through inflate is the
   * parent, so no layout type is assumed.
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

  public LayoutVipFeatureYearlyBinding(@NonNull View rootView,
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
  public static LayoutVipFeatureYearlyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent stops here with a NullPointerException whose message is "parent", before
    // inflation.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the layout's views to parent. Since the returned value is
    // not kept, bind searches parent for them.
    inflater.inflate(R.layout.layout_vip_feature_yearly, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutVipFeatureYearlyBinding bind(@NonNull View rootView) {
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

      return new LayoutVipFeatureYearlyBinding(rootView, tvGlobalServer, tvProtectPrivacy,
          tvRemoveAds, tvSpeedUp, tvUnblockStreaming);
    }
    // id still holds the last looked-up id, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
