/*
 * Binds the activity_splash layout to typed fields so callers can reach its views without repeated
 * lookups. Both inflate overloads build the view tree and pass its root to bind. bind looks up
 * each required child by id in a fixed order and constructs the binding only when every one is
 * found. The splash_content child is wrapped in its own LayoutSplashContentBinding, and the root
 * also fills the container field.
 */
package com.elrolix.nord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrolix.nord.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnLoading;

  @NonNull
  public final CardView containerBtn;

  @NonNull
  public final LinearLayout containerLoopView;

  @NonNull
  public final AppCompatButton loginButton;

  @NonNull
  public final LayoutSplashContentBinding splashContent;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvName;

  /**
   * Stores the views as given without checking them; only bind makes sure each argument was
   * actually found in the layout.
   */
  public ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnLoading,
      @NonNull CardView containerBtn, @NonNull LinearLayout containerLoopView,
      @NonNull AppCompatButton login, @NonNull LayoutSplashContentBinding splashContent,
      @NonNull ConstraintLayout container, @NonNull TextView tvLoading,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnLoading = btnLoading;
    this.containerBtn = containerBtn;
    this.containerLoopView = containerLoopView;
    // The view with id login is exposed under the field name loginButton.
    this.loginButton = login;
    this.splashContent = splashContent;
    this.container = container;
    this.tvLoading = tvLoading;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root is returned detached and its layout_ attributes have
    // no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only shapes the root's layout params and the
    // separate addView does the attaching; attachToParent true therefore needs a non-null parent,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run in declaration order, so when several views are absent the error names the first:
    // with tv_loading and tv_name both missing, the message reports tv_loading.
    missingId: {
      id = R.id.btn_loading;
      AppCompatButton btnLoading = ViewBindings.findChildViewById(rootView, id);
      if (btnLoading == null) {
        break missingId;
      }

      id = R.id.container_btn;
      CardView containerBtn = ViewBindings.findChildViewById(rootView, id);
      if (containerBtn == null) {
        break missingId;
      }

      id = R.id.container_loop_view;
      LinearLayout containerLoopView = ViewBindings.findChildViewById(rootView, id);
      if (containerLoopView == null) {
        break missingId;
      }

      id = R.id.login;
      AppCompatButton login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.splash_content;
      View splashContent = ViewBindings.findChildViewById(rootView, id);
      if (splashContent == null) {
        break missingId;
      }
      // The children of splash_content are resolved by the nested binding's own bind, not here.
      LayoutSplashContentBinding binding_splashContent = LayoutSplashContentBinding.bind(splashContent);

      // This is not a lookup, because container is the root itself. The cast has no null check, so
      // a root that is not a ConstraintLayout fails with ClassCastException rather than the
      // missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ActivitySplashBinding((ConstraintLayout) rootView, btnLoading, containerBtn,
          containerLoopView, login, binding_splashContent, container, tvLoading, tvName);
    }
    // getResourceName yields the package:id/name form, so the message identifies the layout entry;
    // it throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
