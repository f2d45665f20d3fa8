/*
 * Wraps one row of the app list: a RelativeLayout root holding an icon, an app name and a switch
 * button. The public field names differ from the layout ids (switchButton for ib_switch, icon for
 * iv_icon, appName for tv_app_name), and the constructor maps its parameters onto them. bind finds
 * the three views by id and throws, naming the first one missing.
 */
package com.elrolix.nord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrolix.nord.R;

public final class ListItemAppBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageButton switchButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView appName;

  /**
   * Parameters follow the layout id names while the fields use the shorter public names; the
   * argument order must stay switch, icon, name to match the call in bind.
   */
  public ListItemAppBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton ibSwitch,
      @NonNull ImageView ivIcon, @NonNull TextView tvAppName) {
    this.rootView = rootView;
    this.switchButton = ibSwitch;
    this.icon = ivIcon;
    this.appName = tvAppName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAppBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out here with id holding that view's id, so control reaches the
    // exception below instead of the constructor.
    missingId: {
      id = R.id.ib_switch;
      ImageButton ibSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ibSwitch == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a RelativeLayout.
      return new ListItemAppBinding((RelativeLayout) rootView, ibSwitch, ivIcon, tvAppName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
