/*
 * Shows a retention offer with one highlighted line of text and two exits. Tapping the offer area
 * calls positiveListener, tapping the continue text calls continueListener, and each then
 * dismisses. initView inflates dlg_retention1, turns off dismissal on an outside touch and runs
 * bindViews. Listeners can be set before or after initView, since they are read only at click
 * time. bindViews also builds the styled text for tv_vip_retention_content2 from a string
 * resource.
 */
package com.elrolix.nord.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.elrolix.nord.R;

public class RetentionDialog1 extends Dialog {
	public PositiveListener positiveListener;
	public ContinueListener continueListener;
	public FrameLayout retentionLayout;
	public TextView continueText;

	public RetentionDialog1(@NonNull Context context) {
		super(context);
	}

	public RetentionDialog1(@NonNull Context context, @StyleRes int themeResId) {
		super(context, themeResId);
	}

	public RetentionDialog1(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	public RetentionDialog1 setPositiveListener(PositiveListener positiveListener) {
		this.positiveListener = positiveListener;
		return this;
	}

	public RetentionDialog1 setContinueListener(ContinueListener continueListener) {
		this.continueListener = continueListener;
		return this;
	}

	/**
	 * The listener receives the stored offer layout rather than the view argument; here they are
	 * the same view.
	 */
	private void onPositiveClick(View view) {
		if (positiveListener != null) {
			positiveListener.onClick(this, retentionLayout);
		}
		dismiss();
	}

	private void onContinueClick(View view) {
		if (continueListener != null) {
			continueListener.onClick(this, continueText);
		}
		dismiss();
	}

	public void initView() {
		setContentView(R.layout.dlg_retention1);
		setCanceledOnTouchOutside(false);
		bindViews();
	}

	public final void bindViews() {
		retentionLayout = findViewById(R.id.fl_retention);
		continueText = findViewById(R.id.tv_retention_continue);

		// The spans cover indices 5 to 9, because the end index 10 is exclusive. The resource
		// string must therefore be at least 10 characters long, or setSpan throws
		// IndexOutOfBoundsException.
		SpannableString spanText = new SpannableString(getContext().getString(R.string.dlg_retention_info4));
		// 1.2f draws the spanned characters at 120% of the size of the surrounding text.
		RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.2f);
		ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF8000"));

		// Enlarge and color characters 5 to 10 of the text
		spanText.setSpan(relativeSizeSpan, 5, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanText.setSpan(foregroundColorSpan, 5, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		((TextView)findViewById(R.id.tv_vip_retention_content2)).setText(spanText);

		retentionLayout.setOnClickListener(this::onPositiveClick);
		continueText.setOnClickListener(this::onContinueClick);
	}

	public interface PositiveListener {
		void onClick(RetentionDialog1 dialog, View view);
	}

	public interface ContinueListener {
		void onClick(RetentionDialog1 dialog, View view);
	}
}
