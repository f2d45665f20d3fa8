/*
 * A non-cancellable two-button prompt built on a view-binding dialog base. Callers set an optional
 * title and content, attach a ResultCallback, then call initView. Continue reports true and cancel
 * reports false, each after the dialog is dismissed.
 */
package com.elrolix.nord.view;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrolix.nord.databinding.DlgAdsourceRewardBinding;

import base.BaseBindingDialog;

public class AdSourceRewardDialog extends BaseBindingDialog<DlgAdsourceRewardBinding> {

    public String title;
    public String content;
    public Context context;
    public ResultCallback callback;

    public AdSourceRewardDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public AdSourceRewardDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public AdSourceRewardDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener listener) {
        super(context, cancelable, listener);
        this.context = context;
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Only delegates to the base dismiss; both buttons pass through here before the callback
     * fires.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Dismisses first and then reports the choice, so the dialog is already closing when the
     * callback runs.
     */
    private void onContinueClick(View view) {
        dismiss();
        if (null != callback)
            callback.onResult(true);
    }

    private void onCancelClick(View view) {
        dismiss();
        if (null != callback)
            callback.onResult(false);
    }

    @Override
    public DlgAdsourceRewardBinding inflateBinding(@NonNull LayoutInflater inflater) {
        return DlgAdsourceRewardBinding.inflate(inflater);
    }

    /**
     * Title and content are read only when this runs, so set them before initView. An empty or
     * null value leaves the layout's own text in place.
     */
    @Override
    public void setupViews() {
        if (!TextUtils.isEmpty(title))
            binding.tvTitle.setText(title);
        if (!TextUtils.isEmpty(content))
            binding.tvContent.setText(content);

        binding.btnContinue.setOnClickListener(this::onContinueClick);
        binding.btnCancel.setOnClickListener(this::onCancelClick);
    }

    public void initView() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setupViews();
    }

    public AdSourceRewardDialog setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * Takes a String, so it overloads rather than overrides Dialog.setTitle(CharSequence) and only
     * stores the text for setupViews.
     */
    public AdSourceRewardDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public interface ResultCallback {
        void onResult(boolean result);
    }
}
