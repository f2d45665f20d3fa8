/*
 * Holds the per-app screen's views: a select-all text, the back button, enable and disable rows
 * with their labels, a loading bar and the app list. inflate builds the views from the layout and
 * passes the root to bind. bind finds the eight children by id in a fixed order and either builds
 * the holder or throws for the first one that is missing. All fields are set once in the
 * constructor and never change.
 */
package com.elrolix.nord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrolix.nord.R;

/**
 * Holds the views of the activity_app_using layout: the per-app VPN screen.
 */
public final class ActivityAppUsingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cbSelectAll;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final LinearLayout llDisable;

  @NonNull
  public final LinearLayout llEnable;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvApps;

  @NonNull
  public final TextView tvDisable;

  @NonNull
  public final TextView tvEnable;

  public ActivityAppUsingBinding(@NonNull LinearLayout rootView, @NonNull TextView cbSelectAll,
      @NonNull ImageButton ibBack, @NonNull LinearLayout llDisable, @NonNull LinearLayout llEnable,
      @NonNull ProgressBar pbLoading, @NonNull RecyclerView rvApps, @NonNull TextView tvDisable,
      @NonNull TextView tvEnable) {
    this.rootView = rootView;
    this.cbSelectAll = cbSelectAll;
    this.ibBack = ibBack;
    this.llDisable = llDisable;
    this.llEnable = llEnable;
    this.pbLoading = pbLoading;
    this.rvApps = rvApps;
    this.tvDisable = tvDisable;
    this.tvEnable = tvEnable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppUsingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from one and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppUsingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the parent is used only for layout
    // params.
    View root = inflater.inflate(R.layout.activity_app_using, parent, false);
    // With attachToParent true, a null parent fails on the next line with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppUsingBinding bind(@NonNull View rootView) {
    // The first view missing, in field order, is reported by its resource name.
    int id;
    // Each lookup sets id before searching, so on a break id is the one that failed. If ll_enable
    // is missing, cb_select_all, ib_back and ll_disable were found, and the message names
    // ll_enable.
    missingId: {
      id = R.id.cb_select_all;
      // findChildViewById searches below the root and skips the root itself.
      TextView cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.ib_back;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.ll_disable;
      LinearLayout llDisable = ViewBindings.findChildViewById(rootView, id);
      if (llDisable == null) {
        break missingId;
      }

      id = R.id.ll_enable;
      LinearLayout llEnable = ViewBindings.findChildViewById(rootView, id);
      if (llEnable == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rv_apps;
      // A missing list stops the bind just like any other view, because none of the views here is
      // optional.
      RecyclerView rvApps = ViewBindings.findChildViewById(rootView, id);
      if (rvApps == null) {
        break missingId;
      }

      id = R.id.tv_disable;
      TextView tvDisable = ViewBindings.findChildViewById(rootView, id);
      if (tvDisable == null) {
        break missingId;
      }

      id = R.id.tv_enable;
      TextView tvEnable = ViewBindings.findChildViewById(rootView, id);
      if (tvEnable == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded.
      return new ActivityAppUsingBinding((LinearLayout) rootView, cbSelectAll, ibBack, llDisable,
          llEnable, pbLoading, rvApps, tvDisable, tvEnable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
