// Stand-in for the VPN core library (com.github.shadowsocks): the service's interface, an AIDL
// binder in the library. Here the service runs in-process (see Core); getState answers the ordinal
// of its current BaseService.State.
package com.github.shadowsocks.aidl;

import android.os.RemoteException;

public interface IShadowsocksService {
    int getState() throws RemoteException;
}
