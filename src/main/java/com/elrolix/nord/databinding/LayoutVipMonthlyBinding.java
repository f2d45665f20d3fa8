/*
 * Binds the views of the layout_vip_monthly resource, one of which is an included layout with its
 * own binding class. Inflation goes through inflate into bind. bind finds the included layout's
 * root, binds it with LayoutVipFeatureMonthlyBinding, and then looks up the remaining views by id.
 * The first id not found is reported in a thrown exception.
 */
package com.elrolix.nord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrolix.nord.R;

public final class LayoutVipMonthlyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding for the included layout, not a plain view. Views inside that layout are
   * reached through this object's fields.
   */
  @NonNull
  public final LayoutVipFeatureMonthlyBinding featureView;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final AppCompatImageButton vipBack;

  @NonNull
  public final ImageView vipBg;

  @NonNull
  public final AppCompatButton vipBtnUpgrade;

  @NonNull
  public final TextView vipFeatureTitle;

  /**
   * Stores the references without checking them for null. bind passes only views it has actually
   * found.
   */
  public LayoutVipMonthlyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutVipFeatureMonthlyBinding featureView, @NonNull TextView tvPrice,
      @NonNull AppCompatImageButton vipBack, @NonNull ImageView vipBg,
      @NonNull AppCompatButton vipBtnUpgrade, @NonNull TextView vipFeatureTitle) {
    this.rootView = rootView;
    this.featureView = featureView;
    this.tvPrice = tvPrice;
    this.vipBack = vipBack;
    this.vipBg = vipBg;
    this.vipBtnUpgrade = vipBtnUpgrade;
    this.vipFeatureTitle = vipFeatureTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipMonthlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipMonthlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Gives parent to the inflater for layout params but does not attach the view there. This
    // keeps the inflated root as the return value for bind. parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_vip_monthly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipMonthlyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.feature_view;
      // Fetched as a plain View because it is the root of the included layout. That root is then
      // handed to the nested binding's bind, which finds the views inside it.
      View featureView = ViewBindings.findChildViewById(rootView, id);
      if (featureView == null) {
        break missingId;
      }
      // The nested bind runs before tv_price is looked up, so any exception it throws for its own
      // missing views comes out ahead of this method's remaining checks.
      LayoutVipFeatureMonthlyBinding binding_featureView = LayoutVipFeatureMonthlyBinding.bind(featureView);

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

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

      id = R.id.vip_btn_upgrade;
      AppCompatButton vipBtnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (vipBtnUpgrade == null) {
        break missingId;
      }

      id = R.id.vip_feature_title;
      TextView vipFeatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipFeatureTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every lookup has succeeded. A root
      // of another type throws ClassCastException at this point.
      return new LayoutVipMonthlyBinding((ConstraintLayout) rootView, binding_featureView, tvPrice,
          vipBack, vipBg, vipBtnUpgrade, vipFeatureTitle);
    }
    // id still holds the id of the check that failed. For example, a missing vip_bg produces a
    // message ending with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
