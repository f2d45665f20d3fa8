/*
 * A subclass builds a call by taking a Parcel from obtainData and writing the arguments into it.
 * It then passes the Parcel to transactAndRead and reads the answer from the returned reply. Every
 * call goes out as FIRST_CALL_TRANSACTION.
 */
package ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base of a binder service's calling side: a service with one call, transaction code 1.
 */
public abstract class BinderProxy implements IInterface {

    public final IBinder remote;

    public BinderProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public Parcel obtainData() {
        return Parcel.obtain();
    }

    /**
     * Sends data as call 1 and recycles it. Returns the reply, read past the status the service
     * wrote (its exception is rethrown here); the caller recycles the reply.
     */
    public Parcel transactAndRead(Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 make the call synchronous, so it waits for the reply.
            remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
            reply.readException();
        } finally {
            // data is recycled even when transact or readException throws, so the caller must not
            // use data after this call.
            data.recycle();
        }
        return reply;
    }
}
