/*
 * Implementers must handle a null profile, which means no server is left to try.
 */
package callback;

import com.github.shadowsocks.database.Profile;

/**
 * The home screen as VpnManager sees it: told which server a connection attempt uses (null when
 * none is left).
 */
public interface MainView {
    void onProfileSelected(Profile profile);
}
