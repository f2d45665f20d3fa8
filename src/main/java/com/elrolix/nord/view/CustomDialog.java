/*
 * Builds a confirm-style dialog from up to four strings (title, message, positive and negative
 * labels) and two click callbacks. Callers set the fields through the chained setters and then
 * call initView, which inflates the layout and runs bindViews. The setters must come first,
 * because bindViews reads the fields only once. Any string left null or empty hides its view, and
 * a hidden button gets no click handler. Either button reports to its listener, if one is set, and
 * then dismisses the dialog.
 */
package com.elrolix.nord.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.elrolix.nord.R;

public class CustomDialog extends Dialog {
	public String title;
	public String message;
	public String positiveText;
	public String negativeText;

	/**
	 * Assigned by bindViews; this is the view handed to positiveListener on a click.
	 */
	public PositiveListener positiveListener;
	public FrameLayout positiveButton;

	public FrameLayout negativeButton;
	public NegativeListener negativeListener;

	public CustomDialog(@NonNull Context context) {
		super(context);
	}

	public CustomDialog(@NonNull Context context, @StyleRes int themeResId) {
		super(context, themeResId);
	}

	public CustomDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	public CustomDialog setMessage(String message) {
		this.message = message;
		return this;
	}

	public CustomDialog setTitleText(String title) {
		this.title = title;
		return this;
	}

	public CustomDialog setNegativeListener(NegativeListener negativeListener) {
		this.negativeListener = negativeListener;
		return this;
	}

	public CustomDialog setNegativeText(String negativeText) {
		this.negativeText = negativeText;
		return this;
	}

	public CustomDialog setPositiveListener(PositiveListener positiveListener) {
		this.positiveListener = positiveListener;
		return this;
	}

	public CustomDialog setPositiveText(String positiveText) {
		this.positiveText = positiveText;
		return this;
	}

	/**
	 * Touches outside the dialog do not dismiss it, while the back key keeps the Dialog default.
	 */
	public void initView() {
		setContentView(R.layout.layout_custom_dialog);
		setCanceledOnTouchOutside(false);
		bindViews();
	}

	public final void bindViews() {
		TextView titleTextView = findViewById(R.id.tv_dialog_title);
		TextView contentTextView = findViewById(R.id.tv_dialog_content);
		TextView positiveTextView = findViewById(R.id.tv_positive);
		TextView negativeTextView = findViewById(R.id.tv_negative);

		positiveButton = findViewById(R.id.rl_positive);
		negativeButton = findViewById(R.id.rl_negative);

		// TextUtils.isEmpty treats null and "" alike, so an unset title hides the view instead of
		// showing blank text.
		if (!TextUtils.isEmpty(title)) {
			titleTextView.setText(title);
		} else {
			titleTextView.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(message)) {
			contentTextView.setText(message);
		} else {
			contentTextView.setVisibility(View.GONE);
		}

		// Without a positive label the button is GONE and gets no click handler, so calling
		// setPositiveListener alone has no visible effect.
		if (!TextUtils.isEmpty(positiveText)) {
			positiveTextView.setText(positiveText);
			positiveButton.setOnClickListener(this::onPositiveClick);
		} else {
			positiveButton.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(negativeText)) {
			negativeTextView.setText(negativeText);
			negativeButton.setOnClickListener(this::onNegativeClick);
		} else {
			negativeButton.setVisibility(View.GONE);
		}
	}

	/**
	 * The listener runs before dismiss, so it can still read the dialog's fields; the dialog
	 * closes even when no listener is set.
	 */
	private void onPositiveClick(View view) {
		if (positiveListener != null) {
			positiveListener.onClick(this, positiveButton);
		}
		dismiss();
	}

	private void onNegativeClick(View view) {
		if (negativeListener != null) {
			negativeListener.onClick(this, negativeButton);
		}
		dismiss();
	}

	public interface PositiveListener {
		void onClick(CustomDialog dialog, View view);
	}

	public interface NegativeListener {
		void onClick(CustomDialog dialog, View view);
	}

	public interface BooleanCallback {
		void onResult(boolean result);
	}
}
