/*
 * Wraps the notification layout's view tree and holds typed references to its six required child
 * views, so callers need no repeated lookups. Either inflate overload builds the tree from the
 * layout resource and hands its root to bind. bind resolves every child by id and constructs the
 * instance. bind can also be called directly on a tree that was inflated elsewhere. All fields are
 * final and set once in the constructor, so a binding keeps pointing at the tree it was built
 * from.
 */
package com.elrolix.nord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrolix.nord.R;

public final class LayoutNotificationDefaultBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView ivImg;

  @NonNull
  public final ImageView ivLeftIcon;

  @NonNull
  public final LinearLayout notificationGo;

  @NonNull
  public final ImageView tvGo;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvValue;

  public LayoutNotificationDefaultBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ivImg, @NonNull ImageView ivLeftIcon,
      @NonNull LinearLayout notificationGo, @NonNull ImageView tvGo, @NonNull TextView tvTime,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.ivLeftIcon = ivLeftIcon;
    this.notificationGo = notificationGo;
    this.tvGo = tvGo;
    this.tvTime = tvTime;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters suited to it. Attaching is done
    // separately below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_notification_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationDefaultBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in a fixed order, and the first missing one breaks out of this block with id
    // still holding it. For example, if tv_time is absent, the four views found before it are
    // dropped and the exception names tv_time.
    missingId: {
      id = R.id.iv_img;
      TextView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_left_icon;
      ImageView ivLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftIcon == null) {
        break missingId;
      }

      id = R.id.notification_go;
      LinearLayout notificationGo = ViewBindings.findChildViewById(rootView, id);
      if (notificationGo == null) {
        break missingId;
      }

      id = R.id.tv_go;
      ImageView tvGo = ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new LayoutNotificationDefaultBinding((RelativeLayout) rootView, ivImg, ivLeftIcon,
          notificationGo, tvGo, tvTime, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
