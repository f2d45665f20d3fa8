/*
 * Holds typed references to the views of the dlg_retention2 layout, so callers can reach its close
 * button, frame, inner ConstraintLayout and three text views without repeated lookups. Both
 * inflate overloads build the view tree and hand it to bind. bind can also be called directly on a
 * tree inflated elsewhere. bind looks up each required child by id and stores it in a final field.
 * If a child is missing, construction stops with a NullPointerException naming that id, so a
 * binding returned by bind has every field set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrolix.nord.R;

public final class DlgRetention2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnRetentionClose;

  @NonNull
  public final FrameLayout flRetention;

  @NonNull
  public final ConstraintLayout rententionView;

  @NonNull
  public final TextView tvRetentionContent1;

  @NonNull
  public final TextView tvRetentionContent2;

  @NonNull
  public final TextView tvRetentionTitle;

  /**
   * Only stores the references and does no lookups or checks. A caller using it directly must pass
   * views from one tree; bind is the path that verifies them.
   */
  public DlgRetention2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnRetentionClose, @NonNull FrameLayout flRetention,
      @NonNull ConstraintLayout rententionView, @NonNull TextView tvRetentionContent1,
      @NonNull TextView tvRetentionContent2, @NonNull TextView tvRetentionTitle) {
    this.rootView = rootView;
    this.btnRetentionClose = btnRetentionClose;
    this.flRetention = flRetention;
    this.rententionView = rententionView;
    this.tvRetentionContent1 = tvRetentionContent1;
    this.tvRetentionContent2 = tvRetentionContent2;
    this.tvRetentionTitle = tvRetentionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgRetention2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is unattached and its XML layout params are
    // not resolved against any container. The caller must add the root somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgRetention2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the root is added by hand below. When given,
    // the parent is still used to build layout params. If attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.dlg_retention2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgRetention2Binding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id.
    int id;
    // Each failed lookup jumps out of this labelled block to the error path, and id still holds
    // the id that failed. For example, if btn_retention_close is found but fl_retention is absent,
    // id equals R.id.fl_retention and the message names that resource.
    missingId: {
      id = R.id.btn_retention_close;
      ImageView btnRetentionClose = ViewBindings.findChildViewById(rootView, id);
      if (btnRetentionClose == null) {
        break missingId;
      }

      id = R.id.fl_retention;
      FrameLayout flRetention = ViewBindings.findChildViewById(rootView, id);
      if (flRetention == null) {
        break missingId;
      }

      id = R.id.rentention_view;
      ConstraintLayout rententionView = ViewBindings.findChildViewById(rootView, id);
      if (rententionView == null) {
        break missingId;
      }

      id = R.id.tv_retention_content1;
      TextView tvRetentionContent1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRetentionContent1 == null) {
        break missingId;
      }

      id = R.id.tv_retention_content2;
      TextView tvRetentionContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRetentionContent2 == null) {
        break missingId;
      }

      id = R.id.tv_retention_title;
      TextView tvRetentionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRetentionTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all children were found.
      return new DlgRetention2Binding((ConstraintLayout) rootView, btnRetentionClose, flRetention,
          rententionView, tvRetentionContent1, tvRetentionContent2, tvRetentionTitle);
    }
    // Turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
