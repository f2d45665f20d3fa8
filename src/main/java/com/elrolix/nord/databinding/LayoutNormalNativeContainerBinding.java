/*
 * Binds a variant of the native ad container that adds a CardView around the media. Like
 * LayoutNativeContainerBinding, it has a NativeAdView root with an icon, call-to-action, headline,
 * media view and close button. bind resolves these by ID in order, checking card_media between
 * ad_media and ib_close. Both rootView and nativeAdContainer end up referring to the root
 * NativeAdView. As elsewhere, inflate builds the tree and delegates to bind, and the first missing
 * ID aborts with a NullPointerException that names it.
 */
package com.elrolix.nord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.elrolix.nord.R;

public final class LayoutNormalNativeContainerBinding implements ViewBinding {
  @NonNull
  public final NativeAdView rootView;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final MediaView adMedia;

  /**
   * The CardView found under card_media is held apart from adMedia, and bind requires it to be
   * present.
   */
  @NonNull
  public final CardView cardMedia;

  @NonNull
  public final ImageButton ibClose;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final NativeAdView nativeAdContainer;

  /**
   * Arguments are positional and must match bind's call; adCallToAction and adHeadline are both
   * TextViews, so swapping them still compiles but wires the wrong views.
   */
  public LayoutNormalNativeContainerBinding(@NonNull NativeAdView rootView,
      @NonNull ImageView adAppIcon, @NonNull TextView adCallToAction, @NonNull TextView adHeadline,
      @NonNull MediaView adMedia, @NonNull CardView cardMedia, @NonNull ImageButton ibClose,
      @NonNull NativeAdView nativeAdContainer) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.cardMedia = cardMedia;
    this.ibClose = ibClose;
    this.nativeAdContainer = nativeAdContainer;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNormalNativeContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNormalNativeContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, and attaching is a separate addView; a
    // null parent with attachToParent true throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_normal_native_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNormalNativeContainerBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ad_app_icon;
      ImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      TextView adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_media;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      // card_media is checked after ad_media, so a layout lacking both reports ad_media.
      id = R.id.card_media;
      CardView cardMedia = ViewBindings.findChildViewById(rootView, id);
      if (cardMedia == null) {
        break missingId;
      }

      id = R.id.ib_close;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a NativeAdView, and only after all six
      // children are found.
      NativeAdView nativeAdContainer = (NativeAdView) rootView;

      return new LayoutNormalNativeContainerBinding((NativeAdView) rootView, adAppIcon,
          adCallToAction, adHeadline, adMedia, cardMedia, ibClose, nativeAdContainer);
    }
    // getResourceName gives the full resource name of the failed ID and throws
    // Resources.NotFoundException if that ID is unknown to the view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
