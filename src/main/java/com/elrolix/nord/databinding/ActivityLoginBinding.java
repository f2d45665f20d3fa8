/*
 * Holds the views of the login layout: one button, four text inputs, three frame layouts, three
 * image buttons and nine text views. inflate builds the views, and bind looks up all twenty
 * children by id in field order. A layout change that drops or renames any one of them therefore
 * makes bind throw before the screen can use a single field. Whichever views the screen hides or
 * shows, all of them are present for the holder's whole life.
 */
package com.elrolix.nord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrolix.nord.R;

/**
 * Holds the views of the activity_login layout: the login, sign-up and reset screen.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Root of the layout, and the same object that was given to bind.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSignup;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etConfirmPd;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPd;

  /**
   * Declared types must match the views in the layout: an id that points at a different view class
   * fails at its assignment in bind.
   */
  @NonNull
  public final FrameLayout flCode;

  @NonNull
  public final FrameLayout flConfirmPd;

  @NonNull
  public final FrameLayout flPd;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageButton ibConfirmPdShow;

  @NonNull
  public final ImageButton ibPdShow;

  @NonNull
  public final TextView loginTip;

  @NonNull
  public final TextView sendCode;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView tvAuthStatus;

  @NonNull
  public final TextView tvChangeLogin;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvForget;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Twenty-one parameters in declaration order. Callers other than bind must keep exactly this
   * order, because many share a type and a swap still compiles.
   */
  public ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnSignup,
      @NonNull EditText etCode, @NonNull EditText etConfirmPd, @NonNull EditText etEmail,
      @NonNull EditText etPd, @NonNull FrameLayout flCode, @NonNull FrameLayout flConfirmPd,
      @NonNull FrameLayout flPd, @NonNull ImageButton ibBack, @NonNull ImageButton ibConfirmPdShow,
      @NonNull ImageButton ibPdShow, @NonNull TextView loginTip, @NonNull TextView sendCode,
      @NonNull TextView subTitle, @NonNull TextView tvAuthStatus, @NonNull TextView tvChangeLogin,
      @NonNull TextView tvEmail, @NonNull TextView tvForget, @NonNull TextView tvTips,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSignup = btnSignup;
    this.etCode = etCode;
    this.etConfirmPd = etConfirmPd;
    this.etEmail = etEmail;
    this.etPd = etPd;
    this.flCode = flCode;
    this.flConfirmPd = flConfirmPd;
    this.flPd = flPd;
    this.ibBack = ibBack;
    this.ibConfirmPdShow = ibConfirmPdShow;
    this.ibPdShow = ibPdShow;
    this.loginTip = loginTip;
    this.sendCode = sendCode;
    this.subTitle = subTitle;
    this.tvAuthStatus = tvAuthStatus;
    this.tvChangeLogin = tvChangeLogin;
    this.tvEmail = tvEmail;
    this.tvForget = tvForget;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root stays detached and its layout params are not resolved
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent is used only for layout params.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // A true flag with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The first view missing, in field order, is reported by its resource name.
    int id;
    // Lookups stop at the first null. With et_pd missing, btn_signup through et_email are found,
    // id is R.id.et_pd at the break, and fl_code onwards is never searched.
    missingId: {
      id = R.id.btn_signup;
      AppCompatButton btnSignup = ViewBindings.findChildViewById(rootView, id);
      if (btnSignup == null) {
        break missingId;
      }

      id = R.id.et_code;
      // Each cast to EditText, FrameLayout, ImageButton or TextView happens at the assignment, so
      // a view of a different class under a checked id throws ClassCastException instead of
      // breaking out.
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_confirm_pd;
      EditText etConfirmPd = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPd == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_pd;
      EditText etPd = ViewBindings.findChildViewById(rootView, id);
      if (etPd == null) {
        break missingId;
      }

      id = R.id.fl_code;
      FrameLayout flCode = ViewBindings.findChildViewById(rootView, id);
      if (flCode == null) {
        break missingId;
      }

      id = R.id.fl_confirm_pd;
      FrameLayout flConfirmPd = ViewBindings.findChildViewById(rootView, id);
      if (flConfirmPd == null) {
        break missingId;
      }

      id = R.id.fl_pd;
      FrameLayout flPd = ViewBindings.findChildViewById(rootView, id);
      if (flPd == null) {
        break missingId;
      }

      id = R.id.ib_back;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.ib_confirm_pd_show;
      ImageButton ibConfirmPdShow = ViewBindings.findChildViewById(rootView, id);
      if (ibConfirmPdShow == null) {
        break missingId;
      }

      id = R.id.ib_pd_show;
      ImageButton ibPdShow = ViewBindings.findChildViewById(rootView, id);
      if (ibPdShow == null) {
        break missingId;
      }

      id = R.id.login_tip;
      TextView loginTip = ViewBindings.findChildViewById(rootView, id);
      if (loginTip == null) {
        break missingId;
      }

      id = R.id.send_code;
      TextView sendCode = ViewBindings.findChildViewById(rootView, id);
      if (sendCode == null) {
        break missingId;
      }

      // Ids here mix naming styles, subTitle next to tv_auth_status, and each R field must match
      // its layout id exactly.
      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.tv_auth_status;
      TextView tvAuthStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthStatus == null) {
        break missingId;
      }

      id = R.id.tv_change_login;
      TextView tvChangeLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeLogin == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_forget;
      TextView tvForget = ViewBindings.findChildViewById(rootView, id);
      if (tvForget == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // tv_title is the last check, so passing it means all twenty children exist.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Argument order mirrors the constructor, and rootView must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ActivityLoginBinding((LinearLayout) rootView, btnSignup, etCode, etConfirmPd,
          etEmail, etPd, flCode, flConfirmPd, flPd, ibBack, ibConfirmPdShow, ibPdShow, loginTip,
          sendCode, subTitle, tvAuthStatus, tvChangeLogin, tvEmail, tvForget, tvTips, tvTitle);
    }
    // getResourceName resolves the saved id against the root's resources, so the message ends with
    // the entry, such as id/et_pd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
