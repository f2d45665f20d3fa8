/*
 * Same single-method contract as ConfirmListener: it receives the tapped view.
 */
package listener;

import android.view.View;

/**
 * Click on a dialog button; the dialog dismisses itself afterwards.
 */
public interface ViewClickListener {
    void onClick(View view);
}
