/*
 * Binds the main screen layout, a NestedScrollView holding an animation, a connect button, a
 * loading frame and two included sub-layouts. bind looks up the direct views by ID. For each
 * include, it finds the include's root and passes it to that layout's own bind, so the returned
 * object nests a LayoutMainContentBinding and a ViewRegionBinding. Children are resolved in a
 * fixed order, and the first failure ends the whole bind, whether it is a missing ID here or one
 * inside a nested layout.
 */
package com.elrolix.nord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.elrolix.nord.R;

public final class LayoutMainBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final LottieAnimationView animView;

  @NonNull
  public final AppCompatButton btnConnect;

  @NonNull
  public final FrameLayout loadingView;

  @NonNull
  public final LayoutMainContentBinding layoutInfo;

  @NonNull
  public final ViewRegionBinding layoutRegion;

  public LayoutMainBinding(@NonNull NestedScrollView rootView,
      @NonNull LottieAnimationView animConnect, @NonNull AppCompatButton btnConnect,
      @NonNull FrameLayout connectLoadingView, @NonNull LayoutMainContentBinding mainContent,
      @NonNull ViewRegionBinding rlRegion) {
    this.rootView = rootView;
    // Field names differ from the IDs: anim_connect becomes animView and connect_loading_view
    // becomes loadingView.
    this.animView = animConnect;
    this.btnConnect = btnConnect;
    this.loadingView = connectLoadingView;
    // main_content and rl_region are held as nested bindings rather than raw views;
    // layoutInfo.getRoot() gives the TableLayout of the content table.
    this.layoutInfo = mainContent;
    this.layoutRegion = rlRegion;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.anim_connect;
      LottieAnimationView animConnect = ViewBindings.findChildViewById(rootView, id);
      if (animConnect == null) {
        break missingId;
      }

      id = R.id.btn_connect;
      AppCompatButton btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.connect_loading_view;
      FrameLayout connectLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (connectLoadingView == null) {
        break missingId;
      }

      id = R.id.main_content;
      // The include root is fetched as a plain View because the nested bind checks its type.
      View mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }
      // The nested bind runs before rl_region is looked up. A missing child inside main_content is
      // therefore reported, with that layout's own message, ahead of any missing rl_region, and a
      // root there that is not a TableLayout throws ClassCastException.
      LayoutMainContentBinding binding_mainContent = LayoutMainContentBinding.bind(mainContent);

      id = R.id.rl_region;
      View rlRegion = ViewBindings.findChildViewById(rootView, id);
      if (rlRegion == null) {
        break missingId;
      }
      // ViewRegionBinding.bind receives the view found under rl_region, and anything it throws
      // passes straight out of this method.
      ViewRegionBinding binding_rlRegion = ViewRegionBinding.bind(rlRegion);

      // Throws ClassCastException if the root is not a NestedScrollView, a check made only after
      // both nested binds succeed.
      return new LayoutMainBinding((NestedScrollView) rootView, animConnect, btnConnect,
          connectLoadingView, binding_mainContent, binding_rlRegion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
