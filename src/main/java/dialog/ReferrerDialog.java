/*
 * A Dialog whose views exist only after setup, which the caller must run before showing it; until
 * then the buttons have no handlers. Each of the three buttons maps to one RefMode and goes
 * through select.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;

import com.elrolix.nord.R;
import com.elrolix.nord.common.bean.RefMode;

/**
 * Lets the install source class be chosen by hand: ads, organic or tester. A choice is passed to
 * the listener and closes the dialog; back closes it without a choice.
 */
public class ReferrerDialog extends Dialog {

    /**
     * Public and may be null; select checks it, so a dialog without a listener just closes.
     */
    public OnModeSelectedListener listener;

    public ReferrerDialog(Activity activity) {
        super(activity);
    }

    public ReferrerDialog setOnModeSelectedListener(OnModeSelectedListener listener) {
        this.listener = listener;
        // Returns this so the setter can be chained before setup and show.
        return this;
    }

    public void setup() {
        setContentView(R.layout.layout_ad_mode_select);
        findViewById(R.id.tv_ads).setOnClickListener(v -> select(RefMode.ADS));
        findViewById(R.id.tv_organic).setOnClickListener(v -> select(RefMode.ORGANIC));
        findViewById(R.id.tv_test).setOnClickListener(v -> select(RefMode.TESTER));
    }

    private void select(RefMode mode) {
        if (listener != null) {
            listener.onModeSelected(mode);
        }
        // Dismissed after the listener runs, so the listener sees the dialog still open.
        dismiss();
    }

    public interface OnModeSelectedListener {
        void onModeSelected(RefMode mode);
    }
}
