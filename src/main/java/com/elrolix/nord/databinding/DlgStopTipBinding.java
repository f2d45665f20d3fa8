/*
 * Binds the dlg_stop_tip layout, whose RelativeLayout root holds cancel and stop frames, a
 * native_container frame and four text views, including the field ivImg typed as TextView. inflate
 * creates the tree and passes it to bind. bind finds the seven children in declaration order and
 * either returns a fully populated binding or throws a NullPointerException naming the first
 * absent id. getRoot returns the RelativeLayout that callers place in a window or parent.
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

public final class DlgStopTipBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout btnCancel;

  @NonNull
  public final FrameLayout btnStop;

  @NonNull
  public final TextView ivImg;

  @NonNull
  public final FrameLayout nativeContainer;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvStop;

  /**
   * Takes the root and seven children in the same order bind finds them, and assigns them without
   * checks.
   */
  public DlgStopTipBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout btnCancel,
      @NonNull FrameLayout btnStop, @NonNull TextView ivImg,
      @NonNull FrameLayout nativeContainer, @NonNull TextView tvCancel,
      @NonNull TextView tvContent, @NonNull TextView tvStop) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnStop = btnStop;
    this.ivImg = ivImg;
    this.nativeContainer = nativeContainer;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvStop = tvStop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgStopTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgStopTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached. It is added to parent only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.dlg_stop_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgStopTipBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id.
    int id;
    // The lookups run in sequence and stop at the first null. ivImg is fetched as a TextView, so
    // the view with id iv_img must be a TextView or subclass. Otherwise the generic lookup's
    // implicit cast fails with ClassCastException on assignment.
    missingId: {
      id = R.id.btn_cancel;
      FrameLayout btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_stop;
      FrameLayout btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.iv_img;
      TextView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      // native_container is required like the other children, so it must exist in the layout even
      // when it holds nothing.
      id = R.id.native_container;
      FrameLayout nativeContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeContainer == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_stop;
      TextView tvStop = ViewBindings.findChildViewById(rootView, id);
      if (tvStop == null) {
        break missingId;
      }

      return new DlgStopTipBinding((RelativeLayout) rootView, btnCancel, btnStop, ivImg,
          nativeContainer, tvCancel, tvContent, tvStop);
    }
    // Only reached by a break, with id holding the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
