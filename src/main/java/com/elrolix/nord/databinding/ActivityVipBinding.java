/*
 * Binds the activity_vip layout, whose root is a LinearLayout, exposing a button, two text views
 * and seven ViewStub placeholders. The inflate overloads build the tree and pass its root to bind.
 * bind checks each child id in order and throws NullPointerException naming the first one that is
 * missing. The stubs are held uninflated; this class never inflates them, so the layouts they
 * stand for appear only when a caller inflates a stub.
 */
package com.elrolix.nord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrolix.nord.R;

public final class ActivityVipBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Same object as rootView: bind fills it by casting the root, not by a child lookup.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final AppCompatButton vipBtn;

  /**
   * An inflated ViewStub removes itself from its parent, so after inflation this field points at a
   * detached stub. The new content has to be reached through the view that ViewStub.inflate
   * returns.
   */
  @NonNull
  public final ViewStub vipGuide;

  @NonNull
  public final ViewStub vipGuideTester;

  @NonNull
  public final ViewStub vipMonthly;

  @NonNull
  public final ViewStub vipNew;

  @NonNull
  public final TextView vipPrivacy;

  @NonNull
  public final TextView vipRestorePurchases;

  @NonNull
  public final ViewStub vipSubscribe;

  @NonNull
  public final ViewStub vipUpgrade;

  @NonNull
  public final ViewStub vipYearly;

  /**
   * Stores the arguments unchecked; bind passes the root for both rootView and containerLayout.
   */
  public ActivityVipBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout containerLayout,
      @NonNull AppCompatButton vipBtn, @NonNull ViewStub vipGuide,
      @NonNull ViewStub vipGuideTester, @NonNull ViewStub vipMonthly, @NonNull ViewStub vipNew,
      @NonNull TextView vipPrivacy, @NonNull TextView vipRestorePurchases,
      @NonNull ViewStub vipSubscribe, @NonNull ViewStub vipUpgrade, @NonNull ViewStub vipYearly) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.vipBtn = vipBtn;
    this.vipGuide = vipGuide;
    this.vipGuideTester = vipGuideTester;
    this.vipMonthly = vipMonthly;
    this.vipNew = vipNew;
    this.vipPrivacy = vipPrivacy;
    this.vipRestorePurchases = vipRestorePurchases;
    this.vipSubscribe = vipSubscribe;
    this.vipUpgrade = vipUpgrade;
    this.vipYearly = vipYearly;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is consulted only for layout params during inflation; addView does the attaching,
    // so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even when every child id is present.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.vip_btn;
      AppCompatButton vipBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipBtn == null) {
        break missingId;
      }

      // Stubs are found by id like any other view, so bind must run before they are inflated. An
      // inflated stub is no longer in the tree, and its id lookup comes back null unless the
      // inflated view carries the same id.
      id = R.id.vip_guide;
      ViewStub vipGuide = ViewBindings.findChildViewById(rootView, id);
      if (vipGuide == null) {
        break missingId;
      }

      id = R.id.vip_guide_tester;
      ViewStub vipGuideTester = ViewBindings.findChildViewById(rootView, id);
      if (vipGuideTester == null) {
        break missingId;
      }

      id = R.id.vip_monthly;
      ViewStub vipMonthly = ViewBindings.findChildViewById(rootView, id);
      if (vipMonthly == null) {
        break missingId;
      }

      id = R.id.vip_new;
      ViewStub vipNew = ViewBindings.findChildViewById(rootView, id);
      if (vipNew == null) {
        break missingId;
      }

      id = R.id.vip_privacy;
      TextView vipPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (vipPrivacy == null) {
        break missingId;
      }

      id = R.id.vip_restore_purchases;
      TextView vipRestorePurchases = ViewBindings.findChildViewById(rootView, id);
      if (vipRestorePurchases == null) {
        break missingId;
      }

      id = R.id.vip_subscribe;
      ViewStub vipSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (vipSubscribe == null) {
        break missingId;
      }

      id = R.id.vip_upgrade;
      ViewStub vipUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (vipUpgrade == null) {
        break missingId;
      }

      id = R.id.vip_yearly;
      ViewStub vipYearly = ViewBindings.findChildViewById(rootView, id);
      if (vipYearly == null) {
        break missingId;
      }

      return new ActivityVipBinding((LinearLayout) rootView, containerLayout, vipBtn, vipGuide,
          vipGuideTester, vipMonthly, vipNew, vipPrivacy, vipRestorePurchases, vipSubscribe,
          vipUpgrade, vipYearly);
    }
    // Reports the full resource name of the id last assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
