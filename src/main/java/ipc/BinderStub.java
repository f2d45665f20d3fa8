/*
 * Subclasses override the three-argument onTransact; the framework's four-argument version
 * delegates to it and drops the flags.
 */
package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base of a binder service's receiving side. Each incoming call goes to onTransact(code, data,
 * reply); codes it does not handle fall through to Binder's own (ping, dump, interface query).
 */
public abstract class BinderStub extends Binder implements IInterface {

    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * Reads the call from data and writes the answer to reply; false for an unknown code.
     */
    public boolean onTransact(int code, Parcel data, Parcel reply) throws RemoteException {
        // The default handles nothing, so every code falls through to Binder.
        return false;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Binder's handling runs only when the subclass returns false, so a subclass that returns
        // true for a code hides Binder's own meaning of it.
        return onTransact(code, data, reply) || super.onTransact(code, data, reply, flags);
    }
}
