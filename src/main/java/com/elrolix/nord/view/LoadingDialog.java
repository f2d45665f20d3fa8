/*
 * Shows a loading indicator with one text line, built on BaseBindingDialog through
 * DialogLoadingBinding. setMessage stores the text, and showLoading copies it into tvMessage and
 * turns off dismissal on an outside touch. Call setMessage before showLoading or setupViews, or
 * the text will not appear. The default message is an empty string rather than null.
 */
package com.elrolix.nord.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrolix.nord.databinding.DialogLoadingBinding;

import base.BaseBindingDialog;

public class LoadingDialog extends BaseBindingDialog<DialogLoadingBinding> {
	public String message = "";
	public Context context;

	public LoadingDialog(@NonNull Context context) {
		super(context);
		this.context = context;
	}

	public LoadingDialog(@NonNull Context context, int themeResId) {
		super(context, themeResId);
		this.context = context;
	}

	public LoadingDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.context = context;
	}

	/**
	 * Gives the base class the generated binding for this layout.
	 */
	@Override
	public DialogLoadingBinding createBinding(@NonNull LayoutInflater inflater) {
		return DialogLoadingBinding.inflate(inflater);
	}

	@Override
	public void setupViews() {
		binding.tvMessage.setText(message);
	}

	public void showLoading() {
		setCanceledOnTouchOutside(false);
		setupViews();
	}

	public LoadingDialog setMessage(String message) {
		this.message = message;
		return this;
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}
}
