/*
 * Binds a server row: a LinearLayout root with an iso image, a selection-state image, a VIP image,
 * a toggle button and the server name text. The root is exposed twice, as rootView and as root,
 * and in bind both are set to the same LinearLayout cast from the view passed in. bind resolves
 * the ids in order and throws, naming the first one absent.
 */
package com.elrolix.nord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrolix.nord.R;

public final class ListItemRegionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView isoIcon;

  @NonNull
  public final ImageView ivSelectState;

  @NonNull
  public final ImageView vipIcon;

  /**
   * Same object as rootView when built by bind; it is not looked up by id, so it can never cause a
   * missing-view error.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ToggleButton selectButton;

  @NonNull
  public final TextView serverName;

  public ListItemRegionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIso,
      @NonNull ImageView ivSelectState, @NonNull ImageView ivVip, @NonNull LinearLayout root,
      @NonNull ToggleButton tbtnSelect, @NonNull TextView tvServerName) {
    this.rootView = rootView;
    this.isoIcon = ivIso;
    this.ivSelectState = ivSelectState;
    this.vipIcon = ivVip;
    this.root = root;
    this.selectButton = tbtnSelect;
    this.serverName = tvServerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRegionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each failed lookup breaks out with id left at that view's id, so the message below names
      // the first missing view in this order.
      id = R.id.iv_iso;
      ImageView ivIso = ViewBindings.findChildViewById(rootView, id);
      if (ivIso == null) {
        break missingId;
      }

      id = R.id.iv_select_state;
      ImageView ivSelectState = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectState == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      // The root is cast rather than searched for; if the layout root is not a LinearLayout, this
      // throws ClassCastException before the remaining ids are checked.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tbtn_select;
      ToggleButton tbtnSelect = ViewBindings.findChildViewById(rootView, id);
      if (tbtnSelect == null) {
        break missingId;
      }

      id = R.id.tv_server_name;
      TextView tvServerName = ViewBindings.findChildViewById(rootView, id);
      if (tvServerName == null) {
        break missingId;
      }

      return new ListItemRegionBinding((LinearLayout) rootView, ivIso, ivSelectState, ivVip, root,
          tbtnSelect, tvServerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
