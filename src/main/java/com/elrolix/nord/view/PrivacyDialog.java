/*
 * Shows a non-cancellable privacy prompt with an underlined toggle text and one confirm area.
 * initView inflates dlg_privacy, turns off cancelling by the back key and by an outside touch, and
 * then bindViews wires the clicks. The toggle text's selected state works as a checkbox. It starts
 * selected, each tap flips it and reports the new state to checkListener, and setChecked sets it
 * from outside. Tapping the confirm area calls positiveListener with the tapped view and then
 * dismisses.
 */
package com.elrolix.nord.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrolix.nord.R;

import listener.ViewClickListener;

public class PrivacyDialog extends Dialog {

	public RelativeLayout positiveLayout;
	public ViewClickListener positiveListener;
	public CheckListener checkListener;
	public TextView privacyText;

	public PrivacyDialog(@NonNull Context context) {
		super(context);
	}

	public PrivacyDialog(@NonNull Context context, int themeResId) {
		super(context, themeResId);
	}

	public PrivacyDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	public PrivacyDialog setPositiveListener(ViewClickListener positiveListener) {
		this.positiveListener = positiveListener;
		return this;
	}

	/**
	 * Runs the listener before dismiss; the dialog closes whether or not a listener is set.
	 */
	private void onPositiveClick(View view) {
		if (positiveListener != null) {
			positiveListener.onClick(view);
		}
		dismiss();
	}

	/**
	 * Reads isSelected again after the flip, so the listener gets the new value: starting from
	 * selected, one tap reports false.
	 */
	private void onPrivacyClick(View view) {
		privacyText.setSelected(!privacyText.isSelected());
		if (checkListener != null) {
			checkListener.onCheckedChanged(privacyText.isSelected());
		}
	}

	public void initView() {
		setContentView(R.layout.dlg_privacy);
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		bindViews();

	}

	public final void bindViews() {
		privacyText = findViewById(R.id.tv_privacy);
		positiveLayout = findViewById(R.id.rl_positive);

		positiveLayout.setOnClickListener(this::onPositiveClick);
		privacyText.setSelected(true);
		// setPaintFlags replaces all existing paint flags with underline alone; it does not add
		// underline to them.
		privacyText.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		privacyText.setOnClickListener(this::onPrivacyClick);
	}

	public interface CheckListener {
		void onCheckedChanged(boolean isChecked);
	}


	/**
	 * Before initView privacyText is null, so this call is ignored, and bindViews later forces the
	 * state to selected.
	 */
	public void setChecked(boolean isChecked) {
		if (privacyText != null) {
			privacyText.setSelected(isChecked);
		}
	}

	public PrivacyDialog setCheckListener(CheckListener checkListener) {
		this.checkListener = checkListener;
		return this;
	}
}
