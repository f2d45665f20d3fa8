/*
 * Gives the login or sign-up choice screen typed access to its back button and its two
 * AppCompatButton actions. The inflate overloads produce the activity_sign tree and pass it to
 * bind; bind checks ib_back, tv_login and tv_signup in that order and either returns a fully
 * populated binding or throws naming the first absent id.
 */
package com.elrolix.nord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrolix.nord.R;

/**
 * Holds the views of the activity_sign layout: the login or sign-up choice screen.
 */
public final class ActivitySignBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton ibBack;

  /**
   * The view found under tv_login is assigned as an AppCompatButton, so the layout must declare
   * that type or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatButton tvLogin;

  @NonNull
  public final AppCompatButton tvSignup;

  public ActivitySignBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibBack,
      @NonNull AppCompatButton tvLogin, @NonNull AppCompatButton tvSignup) {
    this.rootView = rootView;
    this.ibBack = ibBack;
    this.tvLogin = tvLogin;
    this.tvSignup = tvSignup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so attachment rests only on attachToParent; a given parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignBinding bind(@NonNull View rootView) {
    // The first view missing, in field order, is reported by its resource name.
    int id;
    missingId: {
      // Example: a layout missing only tv_signup passes the first two checks, leaves id at
      // R.id.tv_signup, and the exception text names that resource.
      id = R.id.ib_back;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.tv_login;
      AppCompatButton tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_signup;
      AppCompatButton tvSignup = ViewBindings.findChildViewById(rootView, id);
      if (tvSignup == null) {
        break missingId;
      }

      return new ActivitySignBinding((LinearLayout) rootView, ibBack, tvLogin, tvSignup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
