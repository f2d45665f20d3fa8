/*
 * Shows a second retention offer with a tappable offer area and a close image. initView inflates
 * dlg_retention2, turns off dismissal on an outside touch and runs bindViews, which wires both
 * views. A tap on the offer area goes to positiveListener and a tap on the close image goes to
 * closeListener, each with this dialog and its own view. Both paths then dismiss, whether or not a
 * listener is set.
 */
package com.elrolix.nord.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.elrolix.nord.R;

public class RetentionDialog2 extends Dialog {
	public PositiveListener positiveListener;
	public CloseListener closeListener;

	public FrameLayout retentionLayout;
	public ImageView closeButton;

	public RetentionDialog2(@NonNull Context context) {
		super(context);
	}

	public RetentionDialog2(@NonNull Context context, @StyleRes int themeResId) {
		super(context, themeResId);
	}

	public RetentionDialog2(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	public RetentionDialog2 setPositiveListener(PositiveListener positiveListener) {
		this.positiveListener = positiveListener;
		return this;
	}

	public RetentionDialog2 setCloseListener(CloseListener closeListener) {
		this.closeListener = closeListener;
		return this;
	}

	/**
	 * The listener is called before dismiss, so it sees the dialog still showing.
	 */
	private void onPositiveClick(View view) {
		if (positiveListener != null) {
			positiveListener.onClick(this, retentionLayout);
		}
		dismiss();
	}

	private void onCloseClick(View view) {
		if (closeListener != null) {
			closeListener.onClick(this, closeButton);
		}
		dismiss();
	}

	/**
	 * Must run before any click can arrive; until then retentionLayout and closeButton are null.
	 */
	public void initView() {
		setContentView(R.layout.dlg_retention2);
		setCanceledOnTouchOutside(false);
		bindViews();
	}

	public final void bindViews() {
		retentionLayout = findViewById(R.id.fl_retention);
		closeButton = findViewById(R.id.btn_retention_close);

		retentionLayout.setOnClickListener(this::onPositiveClick);
		closeButton.setOnClickListener(this::onCloseClick);
	}

	public interface PositiveListener {
		void onClick(RetentionDialog2 dialog, View view);
	}

	public interface CloseListener {
		void onClick(RetentionDialog2 dialog, View view);
	}
}
