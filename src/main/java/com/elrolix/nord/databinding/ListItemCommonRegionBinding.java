/*
 * Binds one region row laid out in a LinearLayout: a fold button, a radio button, two image views,
 * and two text views for the region name and a smart label. Fields carry readable names while the
 * layout ids use short prefixes, and the constructor pairs them by position. Rows come from
 * inflate, which builds the layout and calls bind, or from bind on an existing row; either way all
 * six views must exist.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrolix.nord.R;

public final class ListItemCommonRegionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton foldButton;

  @NonNull
  public final ImageButton radioButton;

  @NonNull
  public final ImageView isoIcon;

  @NonNull
  public final ImageView signIcon;

  @NonNull
  public final TextView regionName;

  @NonNull
  public final TextView smartText;

  /**
   * Argument order matters: ibFold and ibRadio share a type, as do ivIso and ivSign and the two
   * text views, so swapping them still compiles but points fields at the wrong views.
   */
  public ListItemCommonRegionBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibFold,
      @NonNull ImageButton ibRadio, @NonNull ImageView ivIso, @NonNull ImageView ivSign,
      @NonNull TextView tvRegion, @NonNull TextView tvSmart) {
    this.rootView = rootView;
    this.foldButton = ibFold;
    this.radioButton = ibRadio;
    this.isoIcon = ivIso;
    this.signIcon = ivSign;
    this.regionName = tvRegion;
    this.smartText = tvSmart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCommonRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCommonRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the row layout params for that parent; it
    // is attached below only when asked.
    View root = inflater.inflate(R.layout.list_item_common_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCommonRegionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order fold, radio, iso, sign, region, smart. The first null breaks out
    // with id set to that view, so the exception names it and nothing after it is searched.
    missingId: {
      id = R.id.ib_fold;
      ImageButton ibFold = ViewBindings.findChildViewById(rootView, id);
      if (ibFold == null) {
        break missingId;
      }

      id = R.id.ib_radio;
      ImageButton ibRadio = ViewBindings.findChildViewById(rootView, id);
      if (ibRadio == null) {
        break missingId;
      }

      id = R.id.iv_iso;
      ImageView ivIso = ViewBindings.findChildViewById(rootView, id);
      if (ivIso == null) {
        break missingId;
      }

      id = R.id.iv_sign;
      ImageView ivSign = ViewBindings.findChildViewById(rootView, id);
      if (ivSign == null) {
        break missingId;
      }

      id = R.id.tv_region;
      TextView tvRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.tv_smart;
      TextView tvSmart = ViewBindings.findChildViewById(rootView, id);
      if (tvSmart == null) {
        break missingId;
      }

      return new ListItemCommonRegionBinding((LinearLayout) rootView, ibFold, ibRadio, ivIso,
          ivSign, tvRegion, tvSmart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
