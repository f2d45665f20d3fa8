/*
 * Binds a subscription info row: a LinearLayout root with an image and a text. inflate builds
 * list_item_subscribe1 and passes it to bind, which checks info_img and then info_text, and throws
 * naming whichever is missing first.
 */
package com.elrolix.nord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrolix.nord.R;

public final class ListItemSubscribe1Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView infoImg;

  @NonNull
  public final TextView infoText;

  public ListItemSubscribe1Binding(@NonNull LinearLayout rootView, @NonNull ImageView infoImg,
      @NonNull TextView infoText) {
    this.rootView = rootView;
    this.infoImg = infoImg;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSubscribe1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSubscribe1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added to it afterwards when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_subscribe1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSubscribe1Binding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id naming the view that failed; the code after
    // the block converts that id into a resource name for the exception.
    missingId: {
      id = R.id.info_img;
      ImageView infoImg = ViewBindings.findChildViewById(rootView, id);
      if (infoImg == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; otherwise the cast throws.
      return new ListItemSubscribe1Binding((LinearLayout) rootView, infoImg, infoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
