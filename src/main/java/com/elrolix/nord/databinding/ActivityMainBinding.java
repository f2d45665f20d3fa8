/*
 * Holds the home screen's views, with a DrawerLayout as root, two buttons, two images and two
 * nested holders. bind finds the buttons and images by id and takes the drawer from the root
 * itself. It then finds the two included layouts by id and binds each one with its own holder
 * class, so the main and drawer content are reached through layoutMain and llDrawerMain. A missing
 * id among the views checked here ends in a NullPointerException that names it.
 */
package com.elrolix.nord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrolix.nord.R;

/**
 * Holds the views of the activity_main layout: the home screen, with the drawer around it.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final AppCompatButton btnVip;

  /**
   * Same object as rootView, so two fields refer to the one DrawerLayout.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LayoutMainBinding layoutMain;

  @NonNull
  public final LayoutDrawerBinding llDrawerMain;

  public ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull AppCompatButton btnLogin,
      @NonNull AppCompatButton btnVip, @NonNull DrawerLayout drawerLayout,
      @NonNull ImageView ivMenu, @NonNull ImageView ivVip, @NonNull LayoutMainBinding layoutMain,
      @NonNull LayoutDrawerBinding llDrawerMain) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnVip = btnVip;
    this.drawerLayout = drawerLayout;
    this.ivMenu = ivMenu;
    this.ivVip = ivVip;
    this.layoutMain = layoutMain;
    this.llDrawerMain = llDrawerMain;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching is done below only when asked, and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The first view missing, in field order, is reported by its resource name.
    int id;
    missingId: {
      // Lookups search the root's descendants, not the root itself, so only children are fetched
      // by id and the root is cast further down.
      id = R.id.btn_login;
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_vip;
      AppCompatButton btnVip = ViewBindings.findChildViewById(rootView, id);
      if (btnVip == null) {
        break missingId;
      }

      // The root itself, cast rather than looked up.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.iv_menu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.layout_main;
      // Looked up as a plain View, because the include's root is handed to LayoutMainBinding.bind
      // instead of being stored directly.
      View layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }
      // Any failure inside LayoutMainBinding.bind propagates out of this method, and
      // ll_drawer_main is then never looked up.
      LayoutMainBinding binding_layoutMain = LayoutMainBinding.bind(layoutMain);

      id = R.id.ll_drawer_main;
      View llDrawerMain = ViewBindings.findChildViewById(rootView, id);
      if (llDrawerMain == null) {
        break missingId;
      }
      // Binding the drawer content comes last, after every other view here was found.
      LayoutDrawerBinding binding_llDrawerMain = LayoutDrawerBinding.bind(llDrawerMain);

      // A root that is not a DrawerLayout, but that holds btn_login and btn_vip, throws
      // ClassCastException at the earlier cast, before iv_menu is looked up. If btn_login is
      // missing, the NullPointerException comes first.
      return new ActivityMainBinding((DrawerLayout) rootView, btnLogin, btnVip, drawerLayout,
          ivMenu, ivVip, binding_layoutMain, binding_llDrawerMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
