/*
 * Binds the yearly VIP layout and exposes its back button, background image and feature title
 * alongside the ConstraintLayout root. inflate builds the layout and hands it to bind, which looks
 * up the three ids in order and throws, naming the first one that is absent.
 */
package com.elrolix.nord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrolix.nord.R;

public final class LayoutVipYearlyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as AppCompatImageButton, so the view found under vip_back must be that class or a
   * subclass; otherwise assigning the generic lookup result in bind fails with a cast error.
   */
  @NonNull
  public final AppCompatImageButton vipBack;

  @NonNull
  public final ImageView vipBg;

  @NonNull
  public final TextView vipFeatureTitle;

  public LayoutVipYearlyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton vipBack, @NonNull ImageView vipBg,
      @NonNull TextView vipFeatureTitle) {
    this.rootView = rootView;
    this.vipBack = vipBack;
    this.vipBg = vipBg;
    this.vipFeatureTitle = vipFeatureTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipYearlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipYearlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching happens separately, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_vip_yearly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipYearlyBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and leaves id set to the lookup that failed,
    // which the code after the block turns into a resource name for the exception.
    missingId: {
      id = R.id.vip_back;
      AppCompatImageButton vipBack = ViewBindings.findChildViewById(rootView, id);
      if (vipBack == null) {
        break missingId;
      }

      id = R.id.vip_bg;
      ImageView vipBg = ViewBindings.findChildViewById(rootView, id);
      if (vipBg == null) {
        break missingId;
      }

      id = R.id.vip_feature_title;
      TextView vipFeatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipFeatureTitle == null) {
        break missingId;
      }

      return new LayoutVipYearlyBinding((ConstraintLayout) rootView, vipBack, vipBg,
          vipFeatureTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
