/*
 * Binds a time display made of hour, minute and second text views plus two separator texts.
 * view_chronometer is inflated straight into the given parent, and the binding's root is that
 * parent itself, so the five text views are found beneath it. bind can also be called on any view
 * that already contains these ids.
 */
package com.elrolix.nord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrolix.nord.R;

import java.util.Objects;

public final class ViewChronometerBinding implements ViewBinding {
  /**
   * Typed as plain View because its root is whatever view bind receives; when it comes from
   * inflate, this is the parent container, not a view created from the layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView chronometerHour;

  @NonNull
  public final TextView chronometerMinute;

  @NonNull
  public final TextView chronometerSecond;

  @NonNull
  public final TextView chronometerSeparate1;

  @NonNull
  public final TextView chronometerSeparate2;

  public ViewChronometerBinding(@NonNull View rootView, @NonNull TextView chronometerHour,
      @NonNull TextView chronometerMinute, @NonNull TextView chronometerSecond,
      @NonNull TextView chronometerSeparate1, @NonNull TextView chronometerSeparate2) {
    this.rootView = rootView;
    this.chronometerHour = chronometerHour;
    this.chronometerMinute = chronometerMinute;
    this.chronometerSecond = chronometerSecond;
    this.chronometerSeparate1 = chronometerSeparate1;
    this.chronometerSeparate2 = chronometerSeparate2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChronometerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException whose message is parent, because this inflate has no
    // detached mode and needs a container.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent; the returned view is ignored and parent is bound instead.
    inflater.inflate(R.layout.view_chronometer, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewChronometerBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in the order hour, minute, second, then the two separators; the first one
    // not found ends the block and is named in the exception.
    missingId: {
      id = R.id.chronometer_hour;
      TextView chronometerHour = ViewBindings.findChildViewById(rootView, id);
      if (chronometerHour == null) {
        break missingId;
      }

      id = R.id.chronometer_minute;
      TextView chronometerMinute = ViewBindings.findChildViewById(rootView, id);
      if (chronometerMinute == null) {
        break missingId;
      }

      id = R.id.chronometer_second;
      TextView chronometerSecond = ViewBindings.findChildViewById(rootView, id);
      if (chronometerSecond == null) {
        break missingId;
      }

      id = R.id.chronometer_separate1;
      TextView chronometerSeparate1 = ViewBindings.findChildViewById(rootView, id);
      if (chronometerSeparate1 == null) {
        break missingId;
      }

      id = R.id.chronometer_separate2;
      TextView chronometerSeparate2 = ViewBindings.findChildViewById(rootView, id);
      if (chronometerSeparate2 == null) {
        break missingId;
      }

      return new ViewChronometerBinding(rootView, chronometerHour, chronometerMinute,
          chronometerSecond, chronometerSeparate1, chronometerSeparate2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
