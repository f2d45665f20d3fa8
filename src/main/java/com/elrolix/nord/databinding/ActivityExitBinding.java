/*
 * Holds the exit screen's views: exit and back buttons, a flag image, a container row, and the
 * server name with the download and upload speed texts. inflate builds them from the layout and
 * calls bind, which checks seven children by id one after another and stops at the first gap by
 * breaking out of a labeled block. Past the block, the saved id is turned into its resource name
 * for the exception message.
 */
package com.elrolix.nord.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elrolix.nord.R;

/**
 * Holds the views of the activity_exit layout: the exit screen.
 */
public final class ActivityExitBinding implements ViewBinding {
  /**
   * The same object as the argument to bind, typed as LinearLayout, and the one getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnExit;

  @NonNull
  public final ImageButton ibBack;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvDownloadSpeed;

  @NonNull
  public final TextView tvServerName;

  @NonNull
  public final TextView tvUploadSpeed;

  public ActivityExitBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnExit,
      @NonNull ImageButton ibBack, @NonNull ImageView ivFlag, @NonNull LinearLayout llContainer,
      @NonNull TextView tvDownloadSpeed, @NonNull TextView tvServerName,
      @NonNull TextView tvUploadSpeed) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.ibBack = ibBack;
    this.ivFlag = ivFlag;
    this.llContainer = llContainer;
    this.tvDownloadSpeed = tvDownloadSpeed;
    this.tvServerName = tvServerName;
    this.tvUploadSpeed = tvUploadSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExitBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left detached, and with no parent the layout params declared on it are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_exit, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExitBinding bind(@NonNull View rootView) {
    // The first view missing, in field order, is reported by its resource name.
    int id;
    // If tv_server_name is missing but the five views before it exist, id still holds
    // R.id.tv_server_name when the break lands after the block, so that name goes in the message.
    // tv_upload_speed is then never looked up.
    missingId: {
      id = R.id.btn_exit;
      AppCompatButton btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.ib_back;
      ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.iv_flag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.ll_container;
      // findChildViewById returns the requested type, so a view of another class under this id
      // fails with ClassCastException at this assignment rather than breaking out.
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tv_download_speed;
      TextView tvDownloadSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadSpeed == null) {
        break missingId;
      }

      id = R.id.tv_server_name;
      TextView tvServerName = ViewBindings.findChildViewById(rootView, id);
      if (tvServerName == null) {
        break missingId;
      }

      id = R.id.tv_upload_speed;
      TextView tvUploadSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadSpeed == null) {
        break missingId;
      }

      return new ActivityExitBinding((LinearLayout) rootView, btnExit, ibBack, ivFlag, llContainer,
          tvDownloadSpeed, tvServerName, tvUploadSpeed);
    }
    // Reached only through a break, never after the return inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
