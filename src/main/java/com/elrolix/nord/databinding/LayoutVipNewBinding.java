/*
 * Gives typed references to the views of the layout_vip_new resource. The layout is either
 * inflated by inflate and passed on to bind, or supplied already inflated. bind finds the seven
 * required children by id in a fixed order. It throws for the first one that is missing, and
 * otherwise hands all of them, plus the root, to the constructor.
 */
package com.elrolix.nord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrolix.nord.R;

public final class LayoutVipNewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSubscribe1;

  @NonNull
  public final AppCompatButton btnSubscribe2;

  @NonNull
  public final ImageButton imgBack;

  @NonNull
  public final ImageView imgVip;

  @NonNull
  public final RecyclerView recyclerViewSubscribe;

  @NonNull
  public final LinearLayout subscribeView;

  @NonNull
  public final TextView vipTime;

  /**
   * Only assigns the fields and does no null checks. Instances built through bind receive only
   * views that were found.
   */
  public LayoutVipNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSubscribe1, @NonNull AppCompatButton btnSubscribe2,
      @NonNull ImageButton imgBack, @NonNull ImageView imgVip,
      @NonNull RecyclerView recyclerViewSubscribe, @NonNull LinearLayout subscribeView,
      @NonNull TextView vipTime) {
    this.rootView = rootView;
    this.btnSubscribe1 = btnSubscribe1;
    this.btnSubscribe2 = btnSubscribe2;
    this.imgBack = imgBack;
    this.imgVip = imgVip;
    this.recyclerViewSubscribe = recyclerViewSubscribe;
    this.subscribeView = subscribeView;
    this.vipTime = vipTime;
  }

  /**
   * Returns the root as a ConstraintLayout, the narrower type that bind cast it to, so callers
   * avoid a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root has no container layout params and is not attached until the
   * caller adds getRoot somewhere.
   */
  @NonNull
  public static LayoutVipNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only so the inflater can create layout params. Attaching is left out so that
    // inflate returns the layout's own root rather than parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.layout_vip_new, parent, false);
    // If attachToParent is true, parent must not be null, because addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups search beneath rootView, not rootView itself. That is why the root is taken by a
   * cast in the final constructor call instead of by id.
   */
  @NonNull
  public static LayoutVipNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    // Any failed check leaves this labelled block through a break with id still naming that view.
    // The success path returns inside the block, so only a failure reaches the code after it.
    missingId: {
      id = R.id.btn_subscribe1;
      AppCompatButton btnSubscribe1 = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe1 == null) {
        break missingId;
      }

      id = R.id.btn_subscribe2;
      AppCompatButton btnSubscribe2 = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe2 == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageButton imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_vip;
      ImageView imgVip = ViewBindings.findChildViewById(rootView, id);
      if (imgVip == null) {
        break missingId;
      }

      id = R.id.recycler_view_subscribe;
      RecyclerView recyclerViewSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSubscribe == null) {
        break missingId;
      }

      // Example: if btn_subscribe1 through recycler_view_subscribe are found but subscribe_view is
      // not, the block is left here, and vip_time is never searched for.
      id = R.id.subscribe_view;
      LinearLayout subscribeView = ViewBindings.findChildViewById(rootView, id);
      if (subscribeView == null) {
        break missingId;
      }

      id = R.id.vip_time;
      TextView vipTime = ViewBindings.findChildViewById(rootView, id);
      if (vipTime == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all seven lookups have succeeded. A root
      // of another type throws ClassCastException here, not the missing-view error.
      return new LayoutVipNewBinding((ConstraintLayout) rootView, btnSubscribe1, btnSubscribe2,
          imgBack, imgVip, recyclerViewSubscribe, subscribeView, vipTime);
    }
    // getResourceName turns the stored id into its package:type/entry name, so the
    // NullPointerException message names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
