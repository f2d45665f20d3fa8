/*
 * Gives typed references to the views of the layout_vip_guide_tester resource. It can inflate that
 * layout itself or bind a root view that was inflated elsewhere. Both inflate methods hand their
 * result to bind. bind finds the 18 required children by id, one after another, and stops at the
 * first one that is absent. In that case it throws an exception naming the missing id. Otherwise
 * it passes every view to the constructor, and from then on the instance is a set of final fields.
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

public final class LayoutVipGuideTesterBinding implements ViewBinding {
  /**
   * The inflated layout's top-level view. getRoot returns it, and rootLayout is filled from the
   * same object.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bannerView;

  @NonNull
  public final AppCompatButton continueBtn;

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
   * bind sets this by casting the root view rather than by searching for an id, so it always
   * matches rootView.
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
   * Stores the arguments as given, without checking any of them for null. Calling code should
   * build instances through bind or inflate, which pass only views that were actually found.
   */
  public LayoutVipGuideTesterBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bannerView, @NonNull AppCompatButton continueBtn,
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
   * Returns the RelativeLayout type instead of plain View, which ViewBinding allows, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated with no parent and stays unattached. Layout params defined on the root
   * element are not applied until it is added to a container.
   */
  @NonNull
  public static LayoutVipGuideTesterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipGuideTesterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees parent, so it can create matching layout params, but it is told not to
    // attach. That way it returns the inflated root that bind expects, not the parent.
    View root = inflater.inflate(R.layout.layout_vip_guide_tester, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on parent with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches below the given view and never returns rootView itself. If rootView
   * is not a ViewGroup, every lookup finds nothing, so the first check fails and reports
   * banner_view.
   */
  @NonNull
  public static LayoutVipGuideTesterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    // A failed check breaks out of this labelled block with id still set to that check's resource
    // id. Only a break leads to the code after the block, because success returns from inside it.
    missingId: {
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

      // Casts the root instead of looking it up, because the root is never among the views
      // searched. A root of another type makes this throw ClassCastException once the first eight
      // lookups have passed.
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

      // Reached only when every lookup has found its view. rootView and rootLayout receive the
      // same cast root object.
      return new LayoutVipGuideTesterBinding((RelativeLayout) rootView, bannerView, continueBtn,
          liveIndicator, monthlyVip, monthlyVipContent1, monthlyVipContent2, monthlyVipTitle,
          monthlyVipView, rootLayout, subscribeView, tvIntroduce, tvTitle, vipTvCancel,
          vipViewpager2, yearlyVip, yearlyVipContent1, yearlyVipContent2, yearlyVipTitle,
          yearlyVipView);
    }
    // Example: if vip_tv_cancel is missing, the lookups for banner_view through tv_title succeed
    // and the block is left with id equal to R.id.vip_tv_cancel. The message then ends with that
    // id's full resource name, and the later views are never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
