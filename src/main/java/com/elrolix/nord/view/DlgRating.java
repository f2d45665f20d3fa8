/*
 * A Dialog that builds its layout and click handlers in onCreate, so they exist only once the
 * dialog is shown. Both buttons end by dismissing it.
 */
package com.elrolix.nord.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.elrolix.nord.R;

import util.MarketUtil;

/**
 * The drawer's rating dialog: the rate button opens the app's store page, close dismisses.
 */
public class DlgRating extends Dialog {

    public DlgRating(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_rate);
        // Views are looked up after setContentView, which must run first or findViewById returns
        // null.
        findViewById(R.id.dlg_btn).setOnClickListener(this::onRateClick);
        findViewById(R.id.dlg_btn_close).setOnClickListener(v -> dismiss());
    }

    private void onRateClick(View v) {
        // Passes this app's own package name, so the store page that opens is this app's.
        MarketUtil.openMarket(getContext(), getContext().getPackageName());
        // Runs whatever openMarket did, so the dialog always closes after a rate click.
        dismiss();
    }
}
