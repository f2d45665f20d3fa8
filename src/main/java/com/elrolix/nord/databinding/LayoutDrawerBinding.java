/*
 * Binds the drawer layout's view tree to typed fields, so callers reach its fourteen children
 * without repeated lookups. Callers either call inflate, which builds the tree from the drawer
 * layout resource and then delegates to bind, or call bind directly on a tree they already hold.
 * bind resolves each child by ID in a fixed order and fails on the first one that is absent. The
 * resulting object holds only final references, so it reflects the tree as it was at bind time and
 * shares those views with whatever hierarchy they sit in.
 */
package com.elrolix.nord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrolix.nord.R;

public final class LayoutDrawerBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns it, and bind requires it to be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton drawerBtnVip;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvAppUsing;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvRateUs;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvRefund;

  @NonNull
  public final TextView tvResetPassword;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvSignUp;

  /**
   * Arguments are positional and their order differs from the field order: tvShare, tvPrivacy,
   * tvRating and tvSignUp come last, so bind must pass them in exactly this sequence; swapping two
   * TextView arguments still compiles but wires the wrong views to the fields.
   */
  public LayoutDrawerBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton drawerBtnVip,
      @NonNull ImageView ivAvatar, @NonNull TextView tvAbout, @NonNull TextView tvAppUsing,
      @NonNull TextView tvContact, @NonNull TextView tvLogin, @NonNull TextView tvLogout,
      @NonNull TextView tvRate, @NonNull TextView tvRefund, @NonNull TextView tvResetPd,
      @NonNull TextView tvShare, @NonNull TextView tvPrivacy, @NonNull TextView tvRating,
      @NonNull TextView tvSignUp) {
    this.rootView = rootView;
    this.drawerBtnVip = drawerBtnVip;
    this.ivAvatar = ivAvatar;
    this.tvAbout = tvAbout;
    this.tvAppUsing = tvAppUsing;
    this.tvContact = tvContact;
    this.tvLogin = tvLogin;
    this.tvLogout = tvLogout;
    // The view found under tv_rate arrives as tvRate and is exposed as tvRateUs.
    this.tvRateUs = tvRate;
    this.tvRefund = tvRefund;
    // Likewise the view from tv_reset_pd arrives as tvResetPd and is stored as tvResetPassword.
    this.tvResetPassword = tvResetPd;
    this.tvShare = tvShare;
    this.tvPrivacy = tvPrivacy;
    this.tvRating = tvRating;
    this.tvSignUp = tvSignUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent, so the root gets no layout params from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it, and
    // attaching is left to the next step, so the value returned is always the layout root rather
    // than the parent. If attachToParent is true and parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutDrawerBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block gives every failed lookup one exit. Each break leaves id set to the ID
    // that was not found and skips to the error path below, while success returns from inside the
    // block.
    missingId: {
      id = R.id.drawer_btn_vip;
      AppCompatButton drawerBtnVip = ViewBindings.findChildViewById(rootView, id);
      if (drawerBtnVip == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_about;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_app_using;
      TextView tvAppUsing = ViewBindings.findChildViewById(rootView, id);
      if (tvAppUsing == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_refund;
      TextView tvRefund = ViewBindings.findChildViewById(rootView, id);
      if (tvRefund == null) {
        break missingId;
      }

      id = R.id.tv_reset_pd;
      TextView tvResetPd = ViewBindings.findChildViewById(rootView, id);
      if (tvResetPd == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tv_signup;
      TextView tvSignUp = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUp == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, and only after all fourteen
      // children were found.
      return new LayoutDrawerBinding((LinearLayout) rootView, drawerBtnVip, ivAvatar, tvAbout,
          tvAppUsing, tvContact, tvLogin, tvLogout, tvRate, tvRefund, tvResetPd, tvShare, tvPrivacy,
          tvRating, tvSignUp);
    }
    // getResourceName turns the numeric ID into its full resource name, so a missing tv_signup
    // gives a message ending in id/tv_signup. It throws Resources.NotFoundException if the ID is
    // not in the view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Being unchecked, this NullPointerException needs no throws clause, and its message names
    // only the first missing view even if later ones are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
