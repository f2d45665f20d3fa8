/*
 * Gives typed references to the views of the layout_vip_guide resource, so calling code does not
 * have to look each one up by id. A caller either inflates the layout with one of the two inflate
 * methods, which both end in bind, or passes an already inflated root view to bind. bind looks up
 * the required children by id in a fixed order and builds the binding only if every lookup
 * succeeds. If a lookup fails, it throws and names the first id that was not found. A built
 * instance holds only final references and does no further lookups.
 */
package com.elrolix.nord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.elrolix.nord.R;

public final class LayoutVipGuideBinding implements ViewBinding {
  /**
   * The top-level view of the inflated layout, which getRoot returns. rootLayout holds the same
   * object, because bind fills both from the root itself.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bannerView;

  @NonNull
  public final AppCompatButton continueBtn;

  @NonNull
  public final TextView freeTrialPrice;

  @NonNull
  public final ImageView freeTrialVip;

  @NonNull
  public final TextView freeTrialVipContent;

  @NonNull
  public final TextView freeTrialVipTitle;

  @NonNull
  public final FrameLayout freeTrialVipView;

  @NonNull
  public final LinearLayout liveIndicator;

  @NonNull
  public final ImageView monthlyVip;

  @NonNull
  public final TextView monthlyVipContent1;

  @NonNull
  public final TextView monthlyVipContent2;

  @NonNull
  public final TextView monthlyVipTitle;

  @NonNull
  public final FrameLayout monthlyVipView;

  /**
   * Not found by an id lookup: bind casts the root view to fill it, so this field and rootView
   * always refer to the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout subscribeView;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView vipTvCancel;

  @NonNull
  public final ViewPager2 vipViewpager2;

  @NonNull
  public final ImageView yearlyVip;

  @NonNull
  public final TextView yearlyVipContent1;

  @NonNull
  public final TextView yearlyVipContent2;

  @NonNull
  public final TextView yearlyVipTitle;

  @NonNull
  public final FrameLayout yearlyVipView;

  /**
   * Only stores the references and checks none of them for null. The non-null guarantee therefore
   * comes from bind, which calls this only after every lookup has returned a view.
   */
  public LayoutVipGuideBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bannerView,
      @NonNull AppCompatButton continueBtn, @NonNull TextView freeTrialPrice,
      @NonNull ImageView freeTrialVip, @NonNull TextView freeTrialVipContent,
      @NonNull TextView freeTrialVipTitle, @NonNull FrameLayout freeTrialVipView,
      @NonNull LinearLayout liveIndicator, @NonNull ImageView monthlyVip,
      @NonNull TextView monthlyVipContent1, @NonNull TextView monthlyVipContent2,
      @NonNull TextView monthlyVipTitle, @NonNull FrameLayout monthlyVipView,
      @NonNull RelativeLayout rootLayout, @NonNull LinearLayout subscribeView,
      @NonNull TextView tvIntroduce, @NonNull TextView tvTitle, @NonNull TextView vipTvCancel,
      @NonNull ViewPager2 vipViewpager2, @NonNull ImageView yearlyVip,
      @NonNull TextView yearlyVipContent1, @NonNull TextView yearlyVipContent2,
      @NonNull TextView yearlyVipTitle, @NonNull FrameLayout yearlyVipView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.continueBtn = continueBtn;
    this.freeTrialPrice = freeTrialPrice;
    this.freeTrialVip = freeTrialVip;
    this.freeTrialVipContent = freeTrialVipContent;
    this.freeTrialVipTitle = freeTrialVipTitle;
    this.freeTrialVipView = freeTrialVipView;
    this.liveIndicator = liveIndicator;
    this.monthlyVip = monthlyVip;
    this.monthlyVipContent1 = monthlyVipContent1;
    this.monthlyVipContent2 = monthlyVipContent2;
    this.monthlyVipTitle = monthlyVipTitle;
    this.monthlyVipView = monthlyVipView;
    this.rootLayout = rootLayout;
    this.subscribeView = subscribeView;
    this.tvIntroduce = tvIntroduce;
    this.tvTitle = tvTitle;
    this.vipTvCancel = vipTvCancel;
    this.vipViewpager2 = vipViewpager2;
    this.yearlyVip = yearlyVip;
    this.yearlyVipContent1 = yearlyVipContent1;
    this.yearlyVipContent2 = yearlyVipContent2;
    this.yearlyVipTitle = yearlyVipTitle;
    this.yearlyVipView = yearlyVipView;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to RelativeLayout, so callers can use
   * RelativeLayout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere. The caller must add getRoot to a view hierarchy itself.
   */
  @NonNull
  public static LayoutVipGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it. Passing false as
    // the attach flag makes inflate return the inflated root instead of parent, and bind needs
    // that root.
    View root = inflater.inflate(R.layout.layout_vip_guide, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly. A null parent with true throws a NullPointerException here, after inflation has
    // already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which searches the views beneath rootView and
   * does not match rootView itself. For that reason the root is taken by a cast further down, not
   * by an id lookup.
   */
  @NonNull
  public static LayoutVipGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    // Control can only leave this labelled block through a break, because the success path returns
    // from inside it. When control does leave, id still holds the id of the lookup that just
    // returned null.
    missingId: {
      // Lookups run in this sequence, so when several views are missing, only the first one in
      // this order ends up in the error message.
      id = R.id.banner_view;
      RelativeLayout bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.continue_btn;
      AppCompatButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.free_trial_price;
      TextView freeTrialPrice = ViewBindings.findChildViewById(rootView, id);
      if (freeTrialPrice == null) {
        break missingId;
      }

      id = R.id.free_trial_vip;
      ImageView freeTrialVip = ViewBindings.findChildViewById(rootView, id);
      if (freeTrialVip == null) {
        break missingId;
      }

      id = R.id.free_trial_vip_content;
      TextView freeTrialVipContent = ViewBindings.findChildViewById(rootView, id);
      if (freeTrialVipContent == null) {
        break missingId;
      }

      id = R.id.free_trial_vip_title;
      TextView freeTrialVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (freeTrialVipTitle == null) {
        break missingId;
      }

      id = R.id.free_trial_vip_view;
      FrameLayout freeTrialVipView = ViewBindings.findChildViewById(rootView, id);
      if (freeTrialVipView == null) {
        break missingId;
      }

      id = R.id.live_indicator;
      LinearLayout liveIndicator = ViewBindings.findChildViewById(rootView, id);
      if (liveIndicator == null) {
        break missingId;
      }

      id = R.id.monthly_vip;
      ImageView monthlyVip = ViewBindings.findChildViewById(rootView, id);
      if (monthlyVip == null) {
        break missingId;
      }

      id = R.id.monthly_vip_content1;
      TextView monthlyVipContent1 = ViewBindings.findChildViewById(rootView, id);
      if (monthlyVipContent1 == null) {
        break missingId;
      }

      id = R.id.monthly_vip_content2;
      TextView monthlyVipContent2 = ViewBindings.findChildViewById(rootView, id);
      if (monthlyVipContent2 == null) {
        break missingId;
      }

      id = R.id.monthly_vip_title;
      TextView monthlyVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (monthlyVipTitle == null) {
        break missingId;
      }

      id = R.id.monthly_vip_view;
      FrameLayout monthlyVipView = ViewBindings.findChildViewById(rootView, id);
      if (monthlyVipView == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, this cast throws ClassCastException rather than the
      // missing-view exception. It is reached only after the first twelve lookups have succeeded.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.subscribe_view;
      LinearLayout subscribeView = ViewBindings.findChildViewById(rootView, id);
      if (subscribeView == null) {
        break missingId;
      }

      id = R.id.tv_introduce;
      TextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vip_tv_cancel;
      TextView vipTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (vipTvCancel == null) {
        break missingId;
      }

      id = R.id.vip_viewpager2;
      ViewPager2 vipViewpager2 = ViewBindings.findChildViewById(rootView, id);
      if (vipViewpager2 == null) {
        break missingId;
      }

      id = R.id.yearly_vip;
      ImageView yearlyVip = ViewBindings.findChildViewById(rootView, id);
      if (yearlyVip == null) {
        break missingId;
      }

      id = R.id.yearly_vip_content1;
      TextView yearlyVipContent1 = ViewBindings.findChildViewById(rootView, id);
      if (yearlyVipContent1 == null) {
        break missingId;
      }

      id = R.id.yearly_vip_content2;
      TextView yearlyVipContent2 = ViewBindings.findChildViewById(rootView, id);
      if (yearlyVipContent2 == null) {
        break missingId;
      }

      id = R.id.yearly_vip_title;
      TextView yearlyVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (yearlyVipTitle == null) {
        break missingId;
      }

      id = R.id.yearly_vip_view;
      FrameLayout yearlyVipView = ViewBindings.findChildViewById(rootView, id);
      if (yearlyVipView == null) {
        break missingId;
      }

      // Reached only when all 23 lookups have returned views. The root is cast once more for the
      // rootView argument, so the same object fills both rootView and rootLayout.
      return new LayoutVipGuideBinding((RelativeLayout) rootView, bannerView, continueBtn,
          freeTrialPrice, freeTrialVip, freeTrialVipContent, freeTrialVipTitle, freeTrialVipView,
          liveIndicator, monthlyVip, monthlyVipContent1, monthlyVipContent2, monthlyVipTitle,
          monthlyVipView, rootLayout, subscribeView, tvIntroduce, tvTitle, vipTvCancel,
          vipViewpager2, yearlyVip, yearlyVipContent1, yearlyVipContent2, yearlyVipTitle,
          yearlyVipView);
    }
    // Example: if free_trial_price is absent, id is still R.id.free_trial_price here.
    // getResourceName turns it into the full package:type/entry name that ends the message, and
    // the lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
