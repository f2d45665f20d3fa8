/*
 * Holds direct references to the views of the VIP upgrade layout: a back button, a background
 * image, title, feature and tip texts, and two card views that each come with a title and a
 * content text. Callers get an instance from inflate, which builds the layout and then calls bind,
 * or from bind on a view tree that already exists. bind looks up every required id in a fixed
 * order and either returns a binding with all views found or throws.
 */
package com.elrolix.nord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrolix.nord.R;

public final class LayoutVipUpgradeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton vipBack;

  @NonNull
  public final ImageView vipBg;

  @NonNull
  public final TextView vipCardMonthContent;

  @NonNull
  public final TextView vipCardMonthTitle;

  @NonNull
  public final TextView vipCardTip;

  @NonNull
  public final TextView vipCardYearContent;

  @NonNull
  public final TextView vipCardYearTitle;

  @NonNull
  public final TextView vipFeatureTitle;

  /**
   * Typed as plain View, so the card can be any widget in the layout; only its id has to match.
   */
  @NonNull
  public final View vipMonthCard;

  @NonNull
  public final TextView vipTitle;

  @NonNull
  public final View vipYearCard;

  /**
   * Only assigns the given views and checks nothing, so callers that skip bind must pass views
   * from the same tree themselves.
   */
  public LayoutVipUpgradeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton vipBack,
      @NonNull ImageView vipBg, @NonNull TextView vipCardMonthContent,
      @NonNull TextView vipCardMonthTitle, @NonNull TextView vipCardTip,
      @NonNull TextView vipCardYearContent, @NonNull TextView vipCardYearTitle,
      @NonNull TextView vipFeatureTitle, @NonNull View vipMonthCard, @NonNull TextView vipTitle,
      @NonNull View vipYearCard) {
    this.rootView = rootView;
    this.vipBack = vipBack;
    this.vipBg = vipBg;
    this.vipCardMonthContent = vipCardMonthContent;
    this.vipCardMonthTitle = vipCardMonthTitle;
    this.vipCardTip = vipCardTip;
    this.vipCardYearContent = vipCardYearContent;
    this.vipCardYearTitle = vipCardYearTitle;
    this.vipFeatureTitle = vipFeatureTitle;
    this.vipMonthCard = vipMonthCard;
    this.vipTitle = vipTitle;
    this.vipYearCard = vipYearCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to that
    // parent, while the attach itself is left to the step below.
    View root = inflater.inflate(R.layout.layout_vip_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipUpgradeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching. A null result breaks out of this labeled
    // block and skips the return, so execution falls through to the error with id still naming the
    // view that failed. Example: if vip_bg is absent, vip_back is found first, then id holds
    // R.id.vip_bg and the exception names that resource.
    missingId: {
      id = R.id.vip_back;
      ImageButton vipBack = ViewBindings.findChildViewById(rootView, id);
      if (vipBack == null) {
        break missingId;
      }

      id = R.id.vip_bg;
      ImageView vipBg = ViewBindings.findChildViewById(rootView, id);
      if (vipBg == null) {
        break missingId;
      }

      id = R.id.vip_card_month_content;
      TextView vipCardMonthContent = ViewBindings.findChildViewById(rootView, id);
      if (vipCardMonthContent == null) {
        break missingId;
      }

      id = R.id.vip_card_month_title;
      TextView vipCardMonthTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipCardMonthTitle == null) {
        break missingId;
      }

      id = R.id.vip_card_tip;
      TextView vipCardTip = ViewBindings.findChildViewById(rootView, id);
      if (vipCardTip == null) {
        break missingId;
      }

      id = R.id.vip_card_year_content;
      TextView vipCardYearContent = ViewBindings.findChildViewById(rootView, id);
      if (vipCardYearContent == null) {
        break missingId;
      }

      id = R.id.vip_card_year_title;
      TextView vipCardYearTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipCardYearTitle == null) {
        break missingId;
      }

      id = R.id.vip_feature_title;
      TextView vipFeatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipFeatureTitle == null) {
        break missingId;
      }

      id = R.id.vip_month_card;
      View vipMonthCard = ViewBindings.findChildViewById(rootView, id);
      if (vipMonthCard == null) {
        break missingId;
      }

      id = R.id.vip_title;
      TextView vipTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipTitle == null) {
        break missingId;
      }

      id = R.id.vip_year_card;
      View vipYearCard = ViewBindings.findChildViewById(rootView, id);
      if (vipYearCard == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type makes
      // bind throw ClassCastException here even when all ids are present.
      return new LayoutVipUpgradeBinding((ConstraintLayout) rootView, vipBack, vipBg,
          vipCardMonthContent, vipCardMonthTitle, vipCardTip, vipCardYearContent, vipCardYearTitle,
          vipFeatureTitle, vipMonthCard, vipTitle, vipYearCard);
    }
    // Turns the numeric id into its full resource name so the message says which required view was
    // missing; only the first missing one in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
