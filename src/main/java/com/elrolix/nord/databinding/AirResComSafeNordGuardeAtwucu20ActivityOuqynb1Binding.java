/*
 * Binds a layout rooted at a LinearLayout whose only required child is tv_text, found by bind
 * after either inflate overload builds the tree.
 */
package com.elrolix.nord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrolix.nord.R;

public final class AirResComSafeNordGuardeAtwucu20ActivityOuqynb1Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvText;

  /**
   * Holds the views exactly as passed; the null checks happen in bind, not here.
   */
  public AirResComSafeNordGuardeAtwucu20ActivityOuqynb1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AirResComSafeNordGuardeAtwucu20ActivityOuqynb1Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached, so no parent supplies layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AirResComSafeNordGuardeAtwucu20ActivityOuqynb1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the parent, if any, only shapes layout params, and the
    // later addView throws NullPointerException if the flag is true while parent is null.
    View root = inflater.inflate(R.layout.air_res_com_elrolix_nord_guarde_atwucu20_activity_ouqynb1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AirResComSafeNordGuardeAtwucu20ActivityOuqynb1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // With one lookup, tv_text is the only id the exception can name. The same id appears in the
      // sibling bindings, but it is matched only beneath this root.
      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root cast happens after tv_text is found, so a root that is not a LinearLayout then
      // fails with ClassCastException.
      return new AirResComSafeNordGuardeAtwucu20ActivityOuqynb1Binding((LinearLayout) rootView,
          tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
