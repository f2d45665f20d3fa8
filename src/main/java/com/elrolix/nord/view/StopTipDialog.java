/*
 * A non-cancellable confirm-or-cancel dialog using view binding. The stop and cancel buttons call
 * the matching listener with the tapped view and then dismiss. This class sets no text, so the
 * labels come from the layout; callers attach listeners and then call initView.
 */
package com.elrolix.nord.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrolix.nord.databinding.DlgStopTipBinding;

import base.BaseBindingDialog;

import com.elrolix.nord.view.CancelListener;
import listener.ConfirmListener;

public class StopTipDialog extends BaseBindingDialog<DlgStopTipBinding> {

    /**
     * Cleared in dismiss, so it is null once the dialog closes.
     */
    public Context context;
    public ConfirmListener confirmListener;
    public CancelListener cancelListener;

    public StopTipDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public StopTipDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public StopTipDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public StopTipDialog setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public StopTipDialog setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    /**
     * Calls the listener first, then dismiss, which also clears context.
     */
    private void onConfirmClick(View view) {
        if (null != confirmListener) {
            confirmListener.onClick(view);
        }
        dismiss();
    }

    private void onCancelClick(View view) {
        if (null != cancelListener) {
            cancelListener.onClick(view);
        }
        dismiss();
    }

    @Override
    public void setupViews() {
        binding.btnStop.setOnClickListener(this::onConfirmClick);
        binding.btnCancel.setOnClickListener(this::onCancelClick);
    }

    /**
     * Drops the stored context before closing, so any later read of the context field sees null.
     */
    @Override
    public void dismiss() {
        context = null;
        super.dismiss();
    }

    /**
     * Back presses and outside taps can't close it, so the user ends it only through the two
     * buttons.
     */
    public void initView() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setupViews();
    }

    @Override
    public DlgStopTipBinding inflateBinding(@NonNull LayoutInflater inflater) {
        return DlgStopTipBinding.inflate(inflater);
    }
}
