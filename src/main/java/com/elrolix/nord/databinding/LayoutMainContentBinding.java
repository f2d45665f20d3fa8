/*
 * Binds a status table whose root is a TableLayout holding six text views and a Chronometer. bind
 * looks each one up by ID in this order: down, down unit, IP, status, up, up unit, then connected
 * time. The constructor maps those IDs onto fields with different names. LayoutMainBinding calls
 * this bind on the view it finds under main_content, so a failure here also surfaces from that
 * binding's bind.
 */
package com.elrolix.nord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrolix.nord.R;

public final class LayoutMainContentBinding implements ViewBinding {
  @NonNull
  public final TableLayout rootView;

  /**
   * tvRxSpeed holds the view from content_tv_down and tvRxUnit holds the one from
   * content_tv_down_unit; the constructor assignments set this mapping.
   */
  @NonNull
  public final TextView tvRxSpeed;

  @NonNull
  public final TextView tvRxUnit;

  @NonNull
  public final TextView tvIp;

  /**
   * tvSafety is the view found under content_tv_status.
   */
  @NonNull
  public final TextView tvSafety;

  /**
   * tvTxSpeed and tvTxUnit come from content_tv_up and content_tv_up_unit.
   */
  @NonNull
  public final TextView tvTxSpeed;

  @NonNull
  public final TextView tvTxUnit;

  /**
   * chronometer is the view found under main_connected_time.
   */
  @NonNull
  public final Chronometer chronometer;

  /**
   * Every child argument except the last is a TextView, so their order must match bind's call
   * exactly; swapping two still compiles but wires the wrong views.
   */
  public LayoutMainContentBinding(@NonNull TableLayout rootView, @NonNull TextView contentTvDown,
      @NonNull TextView contentTvDownUnit, @NonNull TextView contentTvIp,
      @NonNull TextView contentTvStatus, @NonNull TextView contentTvUp,
      @NonNull TextView contentTvUpUnit, @NonNull Chronometer mainConnectedTime) {
    this.rootView = rootView;
    this.tvRxSpeed = contentTvDown;
    this.tvRxUnit = contentTvDownUnit;
    this.tvIp = contentTvIp;
    this.tvSafety = contentTvStatus;
    this.tvTxSpeed = contentTvUp;
    this.tvTxUnit = contentTvUpUnit;
    this.chronometer = mainConnectedTime;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the same inflate-then-attach split as the other bindings: layout params come from
    // parent, addView runs only when asked, and a null parent with attachToParent true throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_main_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainContentBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.content_tv_down;
      TextView contentTvDown = ViewBindings.findChildViewById(rootView, id);
      if (contentTvDown == null) {
        break missingId;
      }

      id = R.id.content_tv_down_unit;
      TextView contentTvDownUnit = ViewBindings.findChildViewById(rootView, id);
      if (contentTvDownUnit == null) {
        break missingId;
      }

      id = R.id.content_tv_ip;
      TextView contentTvIp = ViewBindings.findChildViewById(rootView, id);
      if (contentTvIp == null) {
        break missingId;
      }

      id = R.id.content_tv_status;
      TextView contentTvStatus = ViewBindings.findChildViewById(rootView, id);
      if (contentTvStatus == null) {
        break missingId;
      }

      id = R.id.content_tv_up;
      TextView contentTvUp = ViewBindings.findChildViewById(rootView, id);
      if (contentTvUp == null) {
        break missingId;
      }

      id = R.id.content_tv_up_unit;
      TextView contentTvUpUnit = ViewBindings.findChildViewById(rootView, id);
      if (contentTvUpUnit == null) {
        break missingId;
      }

      id = R.id.main_connected_time;
      Chronometer mainConnectedTime = ViewBindings.findChildViewById(rootView, id);
      if (mainConnectedTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a TableLayout, and only after all seven
      // children are found.
      return new LayoutMainContentBinding((TableLayout) rootView, contentTvDown, contentTvDownUnit,
          contentTvIp, contentTvStatus, contentTvUp, contentTvUpUnit, mainConnectedTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
