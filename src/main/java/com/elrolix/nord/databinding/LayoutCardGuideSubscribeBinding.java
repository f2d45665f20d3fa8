/*
 * Binds layout_card_guide_subscribe, a RelativeLayout root holding an AppCompatButton and a
 * Chronometer. inflate builds the tree and passes it to bind. bind looks up btn_guide_subscribe
 * and then tv_chronometer. It either returns a binding with both or throws a NullPointerException
 * naming the first one missing.
 */
package com.elrolix.nord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrolix.nord.R;

public final class LayoutCardGuideSubscribeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnGuideSubscribe;

  /**
   * Only a reference is held here; setting its base and starting or stopping it is up to the
   * caller.
   */
  @NonNull
  public final Chronometer tvChronometer;

  public LayoutCardGuideSubscribeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnGuideSubscribe, @NonNull Chronometer tvChronometer) {
    this.rootView = rootView;
    this.btnGuideSubscribe = btnGuideSubscribe;
    this.tvChronometer = tvChronometer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCardGuideSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCardGuideSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attach. When attachToParent is true the root is added
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_card_guide_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCardGuideSubscribeBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id.
    int id;
    // Two lookups in order; the first null exits the block with id set to that view's id.
    missingId: {
      id = R.id.btn_guide_subscribe;
      AppCompatButton btnGuideSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnGuideSubscribe == null) {
        break missingId;
      }

      id = R.id.tv_chronometer;
      Chronometer tvChronometer = ViewBindings.findChildViewById(rootView, id);
      if (tvChronometer == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout, or the cast throws ClassCastException.
      return new LayoutCardGuideSubscribeBinding((RelativeLayout) rootView, btnGuideSubscribe,
          tvChronometer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
