/*
 * Binds the subscribe layout, rooted in a ConstraintLayout, to six required child views, among
 * them an ImageButton and a RecyclerView. Callers either use one of the two inflate overloads,
 * which end in bind, or call bind on a tree they inflated themselves. bind resolves the ids one
 * after another and builds the binding only when all six are present. Otherwise it throws a
 * NullPointerException naming the first missing id. The fields are final, so the references never
 * change after construction.
 */
package com.elrolix.nord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrolix.nord.R;

public final class LayoutSubscribeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton imgBack;

  @NonNull
  public final ImageView imgVip;

  @NonNull
  public final RecyclerView recyclerViewSubscribe;

  @NonNull
  public final RelativeLayout rlSubscribe2;

  @NonNull
  public final LinearLayout subscribeView;

  @NonNull
  public final TextView tvSubscribe2;

  public LayoutSubscribeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton imgBack, @NonNull ImageView imgVip,
      @NonNull RecyclerView recyclerViewSubscribe, @NonNull RelativeLayout rlSubscribe2,
      @NonNull LinearLayout subscribeView, @NonNull TextView tvSubscribe2) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgVip = imgVip;
    this.recyclerViewSubscribe = recyclerViewSubscribe;
    this.rlSubscribe2 = rlSubscribe2;
    this.subscribeView = subscribeView;
    this.tvSubscribe2 = tvSubscribe2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater set up the root's layout
    // parameters for that parent. The returned view stays the layout root, which bind needs to
    // cast.
    View root = inflater.inflate(R.layout.layout_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubscribeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before checking, so at the break id names the view that was
    // missing. For example, a tree lacking rl_subscribe2 fails after three successful lookups and
    // reports rl_subscribe2.
    missingId: {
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

      id = R.id.rl_subscribe2;
      RelativeLayout rlSubscribe2 = ViewBindings.findChildViewById(rootView, id);
      if (rlSubscribe2 == null) {
        break missingId;
      }

      id = R.id.subscribe_view;
      LinearLayout subscribeView = ViewBindings.findChildViewById(rootView, id);
      if (subscribeView == null) {
        break missingId;
      }

      id = R.id.tv_subscribe2;
      TextView tvSubscribe2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe2 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new LayoutSubscribeBinding((ConstraintLayout) rootView, imgBack, imgVip,
          recyclerViewSubscribe, rlSubscribe2, subscribeView, tvSubscribe2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
