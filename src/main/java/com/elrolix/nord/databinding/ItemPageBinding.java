/*
 * Binds the item_page layout: a FrameLayout root holding two images, a title text and a content
 * text. The static inflate and bind methods are the ways instances are built. bind checks
 * container, img_vip_s, tv_vip_content and tv_vip_title in that order and throws on the first
 * absent one, so any binding it returns has all four set.
 */
package com.elrolix.nord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrolix.nord.R;

public final class ItemPageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Found under R.id.container but typed ImageView, so it cannot hold child views.
   */
  @NonNull
  public final ImageView container;

  @NonNull
  public final ImageView imgVipS;

  @NonNull
  public final TextView tvVipContent;

  @NonNull
  public final TextView tvVipTitle;

  public ItemPageBinding(@NonNull FrameLayout rootView, @NonNull ImageView container,
      @NonNull ImageView imgVipS, @NonNull TextView tvVipContent, @NonNull TextView tvVipTitle) {
    this.rootView = rootView;
    this.container = container;
    this.imgVipS = imgVipS;
    this.tvVipContent = tvVipContent;
    this.tvVipTitle = tvVipTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A passed parent lets the inflater build layout params for the root while attachment stays
    // with the caller. With attachToParent false, the root is returned unattached.
    View root = inflater.inflate(R.layout.item_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPageBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id.
    int id;
    // A missing child sends control past the return to the error lines below, with id naming that
    // child.
    missingId: {
      id = R.id.container;
      ImageView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.img_vip_s;
      ImageView imgVipS = ViewBindings.findChildViewById(rootView, id);
      if (imgVipS == null) {
        break missingId;
      }

      id = R.id.tv_vip_content;
      TextView tvVipContent = ViewBindings.findChildViewById(rootView, id);
      if (tvVipContent == null) {
        break missingId;
      }

      id = R.id.tv_vip_title;
      TextView tvVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTitle == null) {
        break missingId;
      }

      // Needs a FrameLayout root; any other root type throws ClassCastException.
      return new ItemPageBinding((FrameLayout) rootView, container, imgVipS, tvVipContent,
          tvVipTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
