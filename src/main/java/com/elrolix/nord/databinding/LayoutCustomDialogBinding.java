/*
 * Binds layout_custom_dialog, a RelativeLayout root with negative and positive frames, a title, a
 * content text and two label texts. inflate creates the tree and always routes it through bind.
 * bind finds the six children in declaration order. A missing one ends in a NullPointerException
 * naming its id, so a returned binding has every field set. The root from getRoot is the view
 * callers place in a dialog or parent.
 */
package com.elrolix.nord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrolix.nord.R;

public final class LayoutCustomDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout rlNegative;

  @NonNull
  public final FrameLayout rlPositive;

  @NonNull
  public final TextView tvDialogContent;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvNegative;

  @NonNull
  public final TextView tvPositive;

  /**
   * Assigns the given views as they are, with no lookup or null check. Only bind verifies that
   * they exist.
   */
  public LayoutCustomDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout rlNegative, @NonNull FrameLayout rlPositive,
      @NonNull TextView tvDialogContent, @NonNull TextView tvDialogTitle,
      @NonNull TextView tvNegative, @NonNull TextView tvPositive) {
    this.rootView = rootView;
    this.rlNegative = rlNegative;
    this.rlPositive = rlPositive;
    this.tvDialogContent = tvDialogContent;
    this.tvDialogTitle = tvDialogTitle;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, then adds to parent only if attachToParent is true; a null parent in
    // that case throws.
    View root = inflater.inflate(R.layout.layout_custom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomDialogBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id.
    int id;
    // The order is rl_negative, rl_positive, tv_dialog_content, tv_dialog_title, tv_negative,
    // tv_positive. If both rl_positive and tv_positive are missing, the error names rl_positive.
    missingId: {
      id = R.id.rl_negative;
      FrameLayout rlNegative = ViewBindings.findChildViewById(rootView, id);
      if (rlNegative == null) {
        break missingId;
      }

      id = R.id.rl_positive;
      FrameLayout rlPositive = ViewBindings.findChildViewById(rootView, id);
      if (rlPositive == null) {
        break missingId;
      }

      id = R.id.tv_dialog_content;
      TextView tvDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_negative;
      TextView tvNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tv_positive;
      TextView tvPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvPositive == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root must be a RelativeLayout, or this
      // cast throws ClassCastException.
      return new LayoutCustomDialogBinding((RelativeLayout) rootView, rlNegative, rlPositive,
          tvDialogContent, tvDialogTitle, tvNegative, tvPositive);
    }
    // Converts the failing numeric id into its full resource name, so the message shows the name
    // rather than the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
