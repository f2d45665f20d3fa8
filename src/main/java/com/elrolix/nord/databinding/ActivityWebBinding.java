/*
 * Binds the activity_web layout, a FrameLayout that holds a back button and a WebView. It uses the
 * same inflate-then-bind path, and it fails with a NullPointerException naming the first missing
 * child id.
 */
package com.elrolix.nord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrolix.nord.R;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Found under the id ib_left, which does not match the field name.
   */
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final WebView webView;

  public ActivityWebBinding(@NonNull FrameLayout rootView, @NonNull ImageButton backButton,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; addView below does the attaching, so passing true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // ib_left is checked before webView, so if both are absent the error names ib_left.
      id = R.id.ib_left;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast after both lookups; a root of another type throws ClassCastException here
      // rather than the missing-view error.
      return new ActivityWebBinding((FrameLayout) rootView, backButton, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
