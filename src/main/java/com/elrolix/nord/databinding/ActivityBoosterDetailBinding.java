/*
 * Holds the connection summary screen's views: back button, boost button, flag image, progress bar
 * and timer text. inflate creates the views without attaching them unless asked, and bind collects
 * the five children by id in field order. The holder is built only if every one of them is found.
 * A missing view stops the bind with a NullPointerException whose message carries that view's
 * resource name.
 */
package com.elrolix.nord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrolix.nord.R;

/**
 * Holds the views of the activity_booster_detail layout: the connection summary screen.
 */
public final class ActivityBoosterDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final AppCompatButton btnBoost;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvTimer;

  public ActivityBoosterDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull AppCompatButton btnBoost, @NonNull ImageView ivFlag,
      @NonNull ProgressBar progressBar, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.btnBoost = btnBoost;
    this.ivFlag = ivFlag;
    this.progressBar = progressBar;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBoosterDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoosterDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here; attaching is done below, so it happens only on
    // request.
    View root = inflater.inflate(R.layout.activity_booster_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated root, so a layout lacking a required view fails during
    // inflate with the same NullPointerException.
    return bind(root);
  }

  @NonNull
  public static ActivityBoosterDetailBinding bind(@NonNull View rootView) {
    // The first view missing, in field order, is reported by its resource name.
    int id;
    missingId: {
      // Order matters for reporting: when several views are absent, back_button is named before
      // btn_boost and the rest.
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btn_boost;
      AppCompatButton btnBoost = ViewBindings.findChildViewById(rootView, id);
      if (btnBoost == null) {
        break missingId;
      }

      id = R.id.iv_flag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // have succeeded.
      return new ActivityBoosterDetailBinding((LinearLayout) rootView, backButton, btnBoost, ivFlag,
          progressBar, tvTimer);
    }
    // getResourceName returns a package-qualified name of the form package:id/entry, so a missing
    // timer is reported as its full id name, ending in id/tv_timer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
