/*
 * Binds the activity_trial layout, exposing an image, a RelativeLayout and eleven text views as
 * final fields of one object. The inflate overloads create the view tree and hand its root to
 * bind, which resolves all thirteen children by id and then casts the root to ConstraintLayout. If
 * any lookup returns null, no object is built and a NullPointerException naming that id is thrown
 * instead. A binding returned by bind therefore never holds a null field.
 */
package com.elrolix.nord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrolix.nord.R;

public final class ActivityTrialBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final RelativeLayout rlTrialDetail;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvContent3;

  @NonNull
  public final TextView tvContent4;

  @NonNull
  public final TextView tvContent5;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvContinueWithAds;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvFreeTrial;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is public and does no checks, so calling it directly bypasses the lookups. The
   * fourteen arguments must follow the declared order, and because eleven of them are TextView the
   * compiler cannot catch two being swapped.
   */
  public ActivityTrialBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivVip,
      @NonNull RelativeLayout rlTrialDetail, @NonNull TextView tvContent1,
      @NonNull TextView tvContent2, @NonNull TextView tvContent3, @NonNull TextView tvContent4,
      @NonNull TextView tvContent5, @NonNull TextView tvContinue,
      @NonNull TextView tvContinueWithAds, @NonNull TextView tvDiscountPrice,
      @NonNull TextView tvFreeTrial, @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivVip = ivVip;
    this.rlTrialDetail = rlTrialDetail;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvContent3 = tvContent3;
    this.tvContent4 = tvContent4;
    this.tvContent5 = tvContent5;
    this.tvContinue = tvContinue;
    this.tvContinueWithAds = tvContinueWithAds;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvFreeTrial = tvFreeTrial;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false whatever the flag says; a given parent only shapes the root's layout
    // params, and the explicit addView below does the attaching, which needs parent to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_trial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run top to bottom and each one sets id before testing, so id holds the view that
    // failed. For example, if tv_tip is absent but every earlier view is present, the break leaves
    // id equal to R.id.tv_tip.
    missingId: {
      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.rl_trial_detail;
      RelativeLayout rlTrialDetail = ViewBindings.findChildViewById(rootView, id);
      if (rlTrialDetail == null) {
        break missingId;
      }

      // The five content text views have separate ids, tv_content_1 through tv_content_5, and each
      // is checked on its own, so a missing middle one is reported by its exact number.
      id = R.id.tv_content_1;
      TextView tvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content_2;
      TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_content_3;
      TextView tvContent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent3 == null) {
        break missingId;
      }

      id = R.id.tv_content_4;
      TextView tvContent4 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent4 == null) {
        break missingId;
      }

      id = R.id.tv_content_5;
      TextView tvContent5 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent5 == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_continue_with_ads;
      TextView tvContinueWithAds = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueWithAds == null) {
        break missingId;
      }

      id = R.id.tv_discount_price;
      TextView tvDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tv_free_trial;
      TextView tvFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTrial == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after every lookup passes, so a missing view is reported before a
      // wrong root type could raise ClassCastException.
      return new ActivityTrialBinding((ConstraintLayout) rootView, ivVip, rlTrialDetail,
          tvContent1, tvContent2, tvContent3, tvContent4, tvContent5, tvContinue,
          tvContinueWithAds, tvDiscountPrice, tvFreeTrial, tvTip, tvTitle);
    }
    // Turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
