/*
 * Binds the about screen's layout. inflate turns the layout resource into views and hands the root
 * to bind, which looks up each required child by id and builds the holder, or throws naming the
 * first id it cannot find. The root must be a LinearLayout, since bind casts it. Callers then
 * reach the privacy policy row and the back button through the final fields.
 */
package com.elrolix.nord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrolix.nord.R;

/**
 * Holds the views of the activity_about layout: the about screen.
 */
public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout aboutPrivacyPolicyLayout;

  @NonNull
  public final ImageButton ibBack;

  public ActivityAboutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout aboutPrivacyPolicyLayout, @NonNull ImageButton ibBack) {
    this.rootView = rootView;
    this.aboutPrivacyPolicyLayout = aboutPrivacyPolicyLayout;
    this.ibBack = ibBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params, and the root
    // is added by hand only when asked, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // The first view missing, in field order, is reported by its resource name.
    int id;
    missingId: {
      id = R.id.about_privacy_policy_layout;
      LinearLayout aboutPrivacyPolicyLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutPrivacyPolicyLayout == null) {
        break missingId;
      }

      id = R.id.ib_back;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, even after
      // both lookups succeeded.
      return new ActivityAboutBinding((LinearLayout) rootView, aboutPrivacyPolicyLayout, ibBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
