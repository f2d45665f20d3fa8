/*
 * Shows a subscription prompt with subscribe and close buttons through a view-binding base class.
 * initView makes the dialog non-cancellable and calls setupViews, which wires both buttons. Each
 * button tells the SubscribeListener, if one is set, and then dismisses.
 */
package com.elrolix.nord.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrolix.nord.databinding.DlgGuideSubscribeBinding;

import base.BaseBindingDialog;

public class SubscribeGuideDialog extends BaseBindingDialog<DlgGuideSubscribeBinding> {
	public SubscribeListener listener;

	public SubscribeGuideDialog(@NonNull Context context) {
		super(context);
	}

	public SubscribeGuideDialog(@NonNull Context context, int themeResId) {
		super(context, themeResId);
	}

	public SubscribeGuideDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	@Override
	public DlgGuideSubscribeBinding createBinding(@NonNull LayoutInflater inflater) {
		return DlgGuideSubscribeBinding.inflate(inflater);
	}

	@Override
	public void setupViews() {
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		binding.btnSubscribe.setOnClickListener(this::onSubscribeClick);
		binding.btnClose.setOnClickListener(this::onCloseClick);
	}


	/**
	 * The callback runs before dismiss, the opposite order from RewardDialog.
	 */
	private void onSubscribeClick(View view) {
		if (listener != null) {
			listener.onSubscribe();
		}
		dismiss();
	}

	private void onCloseClick(View view) {
		if (listener != null) {
			listener.onClose();
		}
		dismiss();
	}

	public SubscribeGuideDialog setListener(SubscribeListener listener) {
		this.listener = listener;
		return this;
	}

	/**
	 * With cancel turned off, neither the back key nor an outside touch closes the dialog; only
	 * the two buttons do.
	 */
	public void initView() {
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		setupViews();
	}

	/**
	 * Each method matches one button and fires once per tap, followed by dismiss.
	 */
	public interface SubscribeListener {
		void onSubscribe();

		void onClose();
	}
}
