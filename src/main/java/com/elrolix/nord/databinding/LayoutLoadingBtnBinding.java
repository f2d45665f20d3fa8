/*
 * Binds a small loading-button layout whose root is a CardView holding a button and a text view.
 * inflate builds the tree from its layout resource and hands it to bind. bind looks up the button
 * first and then the text, and fails with a NullPointerException naming the first missing ID.
 */
package com.elrolix.nord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrolix.nord.R;

public final class LayoutLoadingBtnBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatButton loadingButton;

  @NonNull
  public final TextView contentText;

  public LayoutLoadingBtnBinding(@NonNull CardView rootView, @NonNull AppCompatButton btnLoading,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    // The button found under btn_loading is exposed as loadingButton.
    this.loadingButton = btnLoading;
    // The text view found under tv_content is exposed as contentText.
    this.contentText = tvContent;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView means the returned view is the
    // layout root even when it is attached. A null parent with attachToParent true throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_loading_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingBtnBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_loading;
      AppCompatButton btnLoading = ViewBindings.findChildViewById(rootView, id);
      if (btnLoading == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView, a check made only after both
      // children are found.
      return new LayoutLoadingBtnBinding((CardView) rootView, btnLoading, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
