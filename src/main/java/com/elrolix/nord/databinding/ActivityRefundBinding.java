/*
 * Gives the refund screen's code typed access to its back button and its two text views. Inflating
 * goes through bind, which looks up the three children in field order and stops at the first
 * missing one, so a returned binding always has all four fields set and callers need no null
 * checks.
 */
package com.elrolix.nord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrolix.nord.R;

/**
 * Holds the views of the activity_refund layout: the refund screen.
 */
public final class ActivityRefundBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton refundBack;

  @NonNull
  public final TextView refundDate;

  @NonNull
  public final TextView refundPreminum;

  public ActivityRefundBinding(@NonNull LinearLayout rootView, @NonNull ImageButton refundBack,
      @NonNull TextView refundDate, @NonNull TextView refundPreminum) {
    this.rootView = rootView;
    this.refundBack = refundBack;
    this.refundDate = refundDate;
    this.refundPreminum = refundPreminum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRefundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added only on request, so a given parent still supplies
    // the root's layout params even when the root is not attached to it.
    View root = inflater.inflate(R.layout.activity_refund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRefundBinding bind(@NonNull View rootView) {
    // The first view missing, in field order, is reported by its resource name.
    int id;
    // Example: if refund_back and refund_date resolve but refund_preminum does not, id is left at
    // R.id.refund_preminum and the thrown message carries that resource's full name.
    missingId: {
      id = R.id.refund_back;
      ImageButton refundBack = ViewBindings.findChildViewById(rootView, id);
      if (refundBack == null) {
        break missingId;
      }

      id = R.id.refund_date;
      TextView refundDate = ViewBindings.findChildViewById(rootView, id);
      if (refundDate == null) {
        break missingId;
      }

      id = R.id.refund_preminum;
      TextView refundPreminum = ViewBindings.findChildViewById(rootView, id);
      if (refundPreminum == null) {
        break missingId;
      }

      // Requires a LinearLayout root; the cast throws ClassCastException otherwise.
      return new ActivityRefundBinding((LinearLayout) rootView, refundBack, refundDate,
          refundPreminum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
