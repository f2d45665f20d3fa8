/*
 * Shows a non-cancellable reward notice with confirm and cancel buttons through a view-binding
 * base class. Each button first dismisses the dialog and then tells the RewardListener, the
 * reverse of the order used by the other dialogs here. setupViews only wires the two click
 * handlers, so running it from both onCreate and showDialog just replaces the same listeners.
 */
package com.elrolix.nord.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrolix.nord.databinding.DlgGettedRewardBinding;

import base.BaseBindingDialog;

public class RewardDialog extends BaseBindingDialog<DlgGettedRewardBinding> {
	public RewardListener listener;

	public RewardDialog(@NonNull Context context) {
		super(context);
	}

	public RewardDialog(@NonNull Context context, int themeResId) {
		super(context, themeResId);
	}

	public RewardDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	@Override
	public DlgGettedRewardBinding createBinding(@NonNull LayoutInflater inflater) {
		return DlgGettedRewardBinding.inflate(inflater);
	}

	@Override
	public void setupViews() {
		binding.btnConfirm.setOnClickListener(this::onConfirmClick);
		binding.btnCancel.setOnClickListener(this::onCancelClick);
	}

	/**
	 * Dismiss is requested before the callback, so anything the listener shows comes up after this
	 * dialog has been asked to close.
	 */
	private void onConfirmClick(View view) {
		dismiss();
		if (listener != null) {
			listener.onConfirm();
		}
	}

	private void onCancelClick(View view) {
		dismiss();
		if (listener != null) {
			listener.onCancel();
		}
	}

	public void setRewardListener(RewardListener listener) {
		this.listener = listener;
	}

	public void showDialog() {
		setupViews();
		show();
	}

	/**
	 * With cancel turned off, neither the back key nor an outside touch closes the dialog; only
	 * the two buttons do.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCancelable(false);
		setupViews();
	}

	public interface RewardListener {
		void onConfirm();

		void onCancel();
	}
}
