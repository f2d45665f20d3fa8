/*
 * A single-method callback that the dialog calls with the clicked cancel view.
 */
package com.elrolix.nord.view;

import android.view.View;

/**
 * Click on a dialog's cancel button; the dialog dismisses itself afterwards.
 */
public interface CancelListener {
    void onClick(View view);
}
