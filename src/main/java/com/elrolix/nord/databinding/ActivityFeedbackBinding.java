/*
 * Holds the feedback screen's views: a submit button, two text inputs, a back button and one more
 * text view. inflate makes the views from the layout, and bind pulls the five children out by id
 * in field order. The holder is built only when all five are present; otherwise a
 * NullPointerException names the first missing id. Screens read and write the inputs through the
 * final fields.
 */
package com.elrolix.nord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * Holds the views of the activity_feedback layout: the feedback screen.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final EditText contentFeedbackEditText;

  @NonNull
  public final EditText emailFeedbackEditText;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final TextView numberAboutTextView;

  public ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnSubmit,
      @NonNull EditText contentFeedbackEditText, @NonNull EditText emailFeedbackEditText,
      @NonNull ImageButton ibBack, @NonNull TextView numberAboutTextView) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.contentFeedbackEditText = contentFeedbackEditText;
    this.emailFeedbackEditText = emailFeedbackEditText;
    this.ibBack = ibBack;
    this.numberAboutTextView = numberAboutTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent, when given, only shapes the layout params.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every path returns a complete holder or throws, so no field is ever null.
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // The first view missing, in field order, is reported by its resource name.
    int id;
    missingId: {
      // Checks run in field order, so a layout with none of these views is reported as missing
      // btn_submit.
      id = R.id.btn_submit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.content_feedback_editText;
      EditText contentFeedbackEditText = ViewBindings.findChildViewById(rootView, id);
      if (contentFeedbackEditText == null) {
        break missingId;
      }

      id = R.id.email_feedback_editText;
      EditText emailFeedbackEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailFeedbackEditText == null) {
        break missingId;
      }

      id = R.id.ib_back;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      // A layout lacking only number_about_textView passes four lookups and fails here, and the
      // message names that id.
      id = R.id.number_about_textView;
      TextView numberAboutTextView = ViewBindings.findChildViewById(rootView, id);
      if (numberAboutTextView == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityFeedbackBinding((LinearLayout) rootView, btnSubmit,
          contentFeedbackEditText, emailFeedbackEditText, ibBack, numberAboutTextView);
    }
    // The message joins the fixed prefix and the resource name, for example ending in
    // id/btn_submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
