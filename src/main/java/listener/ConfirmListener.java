/*
 * Callback a dialog runs with the view of the tapped button.
 */
package listener;

import android.view.View;

/**
 * Click on a dialog button; the dialog dismisses itself afterwards.
 */
public interface ConfirmListener {
    void onClick(View view);
}
