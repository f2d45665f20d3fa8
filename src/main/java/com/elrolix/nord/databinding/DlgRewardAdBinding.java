/*
 * Gives typed access to the dlg_reward_ad layout: a RelativeLayout root with cancel and continue
 * frames, a title, a content text and two label texts. Inflation goes through the three-argument
 * inflate, which always delegates to bind. bind resolves the six children in field order. It
 * either returns a binding holding all of them or throws, naming the first one that is absent.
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

public final class DlgRewardAdBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flCancel;

  @NonNull
  public final FrameLayout flContinue;

  @NonNull
  public final TextView subscribeAdContent;

  @NonNull
  public final TextView subscribeAdTitle;

  @NonNull
  public final TextView tvSubscribeCancel;

  @NonNull
  public final TextView tvSubscribeContinue;

  public DlgRewardAdBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flCancel,
      @NonNull FrameLayout flContinue, @NonNull TextView subscribeAdContent,
      @NonNull TextView subscribeAdTitle, @NonNull TextView tvSubscribeCancel,
      @NonNull TextView tvSubscribeContinue) {
    this.rootView = rootView;
    this.flCancel = flCancel;
    this.flContinue = flContinue;
    this.subscribeAdContent = subscribeAdContent;
    this.subscribeAdTitle = subscribeAdTitle;
    this.tvSubscribeCancel = tvSubscribeCancel;
    this.tvSubscribeContinue = tvSubscribeContinue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgRewardAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), so the result is not attached to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgRewardAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dlg_reward_ad, parent, false);
    // Attachment happens only after inflation with attach set to false. A null parent here throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgRewardAdBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id.
    int id;
    // Lookup order decides only which id the error names. fl_cancel is checked first, so a layout
    // missing both fl_cancel and tv_subscribe_continue reports fl_cancel.
    missingId: {
      id = R.id.fl_cancel;
      FrameLayout flCancel = ViewBindings.findChildViewById(rootView, id);
      if (flCancel == null) {
        break missingId;
      }

      id = R.id.fl_continue;
      FrameLayout flContinue = ViewBindings.findChildViewById(rootView, id);
      if (flContinue == null) {
        break missingId;
      }

      id = R.id.subscribe_ad_content;
      TextView subscribeAdContent = ViewBindings.findChildViewById(rootView, id);
      if (subscribeAdContent == null) {
        break missingId;
      }

      id = R.id.subscribe_ad_title;
      TextView subscribeAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (subscribeAdTitle == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_cancel;
      TextView tvSubscribeCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeCancel == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_continue;
      TextView tvSubscribeContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeContinue == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the root to be a
      // RelativeLayout.
      return new DlgRewardAdBinding((RelativeLayout) rootView, flCancel, flContinue,
          subscribeAdContent, subscribeAdTitle, tvSubscribeCancel, tvSubscribeContinue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, not a resource exception. Code that wants
    // to handle an incomplete layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
