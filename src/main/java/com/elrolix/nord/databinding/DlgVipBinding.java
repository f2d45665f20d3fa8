/*
 * Wraps the dlg_vip layout, a LinearLayout holding a button, a content text and an image. inflate
 * builds the tree and passes it to bind. bind fetches the three children by id and throws a
 * NullPointerException naming the first missing one; otherwise it returns a binding with all
 * fields set.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrolix.nord.R;

public final class DlgVipBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton dlgBtn;

  @NonNull
  public final TextView dlgContent;

  @NonNull
  public final ImageView dlgIv;

  public DlgVipBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton dlgBtn,
      @NonNull TextView dlgContent, @NonNull ImageView dlgIv) {
    this.rootView = rootView;
    this.dlgBtn = dlgBtn;
    this.dlgContent = dlgContent;
    this.dlgIv = dlgIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, which leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. The root is added to parent afterwards only if
    // requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.dlg_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgVipBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id.
    int id;
    // Order is dlg_btn, dlg_content, then dlg_iv. If dlg_btn exists but dlg_content does not, the
    // message names dlg_content and dlg_iv is never searched.
    missingId: {
      id = R.id.dlg_btn;
      AppCompatButton dlgBtn = ViewBindings.findChildViewById(rootView, id);
      if (dlgBtn == null) {
        break missingId;
      }

      id = R.id.dlg_content;
      TextView dlgContent = ViewBindings.findChildViewById(rootView, id);
      if (dlgContent == null) {
        break missingId;
      }

      id = R.id.dlg_iv;
      ImageView dlgIv = ViewBindings.findChildViewById(rootView, id);
      if (dlgIv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DlgVipBinding((LinearLayout) rootView, dlgBtn, dlgContent, dlgIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
