// Stand-in for the VPN core library (com.github.shadowsocks), which no registry serves: the
// service's states. Their order is the library's, since the app turns the service's int state
// back into a State through values()[state].
package com.github.shadowsocks.bg;

public final class BaseService {

    private BaseService() {
    }

    public enum State {
        Idle(false),
        Connecting(true),
        Connected(true),
        Stopping(false),
        Stopped(false);

        private final boolean canStop;

        State(boolean canStop) {
            this.canStop = canStop;
        }

        /**
         * True while a connection is being set up or is up, i.e. while there is something to stop.
         */
        public boolean getCanStop() {
            return canStop;
        }
    }
}
