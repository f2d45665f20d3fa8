/*
 * A plain Dialog for a reward offer whose title, body and two button labels are set through
 * chained setters before initDialog inflates the layout. bindViews shows each text only when it is
 * non-empty and hides the view otherwise. A button with no text is also hidden and gets no click
 * handler. Tapping a button calls its listener with the dialog and the button's frame, then
 * dismisses.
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

import com.elrolix.nord.R;

public class RewardAdDialog extends Dialog {

    public ContinueListener continueListener;
    public CancelListener cancelListener;

    public String title;
    public String content;
    public String continueText;
    public String cancelText;
    /**
     * Filled by bindViews and passed to listeners as the tapped view; null until initDialog runs.
     */
    public FrameLayout continueButton;
    public FrameLayout cancelButton;

    public RewardAdDialog(@NonNull Context context) {
        super(context);
    }

    public RewardAdDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public RewardAdDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public RewardAdDialog setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public RewardAdDialog setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * Overloads Dialog.setTitle(CharSequence) with a String parameter, so a String argument lands
     * here and only stores the text.
     */
    public RewardAdDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public RewardAdDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public RewardAdDialog setContinueListener(ContinueListener continueListener) {
        this.continueListener = continueListener;
        return this;
    }

    public RewardAdDialog setContinueText(String continueText) {
        this.continueText = continueText;
        return this;
    }

    /**
     * The listener runs before dismiss, so the dialog is still showing while the listener handles
     * the choice.
     */
    private void onContinueClick(View view) {
        if (null != continueListener) {
            continueListener.onContinue(this, continueButton);
        }
        dismiss();
    }

    private void onCancelClick(View view) {
        if (null != cancelListener) {
            cancelListener.onCancel(this, cancelButton);
        }
        dismiss();
    }

    /**
     * Outside taps no longer cancel, but the cancelable setting is left unchanged, so the back key
     * follows whatever the constructor set.
     */
    public void initDialog() {
        setContentView(R.layout.dlg_reward_ad);
        setCanceledOnTouchOutside(false);
        bindViews();
    }

    /**
     * Reads the fields at call time, so every setter must run before initDialog. For example,
     * setting only title and continueText shows those two and hides the body and the cancel
     * button.
     */
    public final void bindViews() {
        TextView titleView = findViewById(R.id.subscribe_ad_title);
        TextView contentView = findViewById(R.id.subscribe_ad_content);
        TextView continueTextView = findViewById(R.id.tv_subscribe_continue);
        TextView cancelTextView = findViewById(R.id.tv_subscribe_cancel);
        continueButton = findViewById(R.id.fl_continue);
        cancelButton = findViewById(R.id.fl_cancel);

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        } else {
            contentView.setVisibility(View.GONE);
        }

        // Without continue text the button is hidden and gets no click handler, so
        // continueListener is never called.
        if (!TextUtils.isEmpty(continueText)) {
            continueTextView.setText(continueText);
            continueButton.setOnClickListener(this::onContinueClick);
        } else {
            continueButton.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(cancelText)) {
            cancelTextView.setText(cancelText);
            cancelButton.setOnClickListener(this::onCancelClick);
        } else {
            cancelButton.setVisibility(View.GONE);
        }
    }

    public interface ResultListener {
        void onResult(boolean result);
    }

    public interface ContinueListener {
        void onContinue(RewardAdDialog dialog, View view);
    }

    public interface CancelListener {
        void onCancel(RewardAdDialog dialog, View view);
    }
}
