/*
 * Binder interface that requests install referrer data as a Bundle, in the standard AIDL shape.
 * Stub.asInterface returns the local object when one is attached under the descriptor, and
 * otherwise wraps the binder in a Proxy. Proxy.getInstallReferrer writes the argument Bundle into
 * a parcel, runs the transaction and reads the reply Bundle. Stub.onTransact does the reverse on
 * the service side: it reads the argument, calls getInstallReferrer and writes the result.
 */
package installreferrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.BinderProxy;
import ipc.BinderStub;
import ipc.ParcelHelper;

public interface InstallReferrerService extends IInterface {

    Bundle getInstallReferrer(Bundle args) throws RemoteException;

    abstract class Stub extends BinderStub implements InstallReferrerService {

        public static InstallReferrerService asInterface(IBinder binder) {
            if (binder == null) return null;
            // A local object is returned only if one was attached under exactly this descriptor;
            // otherwise a Proxy is created.
            IInterface local = binder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
            if (local instanceof InstallReferrerService) {
                return (InstallReferrerService) local;
            }
            return new Proxy(binder);
        }

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply) throws RemoteException {
            // Only the first call transaction is handled. Any other code returns false.
            if (code == IBinder.FIRST_CALL_TRANSACTION) {
                Bundle args  = ParcelHelper.readTypedParcelable(data, Bundle.CREATOR);
                Bundle result = getInstallReferrer(args);
                // The no-exception status is written before the result, so the caller reads the
                // status first and then the Bundle.
                reply.writeNoException();
                ParcelHelper.writeBundleResult(reply, result);
                return true;
            }
            return false;
        }

        public static class Proxy extends BinderProxy implements InstallReferrerService {

            public Proxy(IBinder remote) {
                super(remote);
            }

            @Override
            public final Bundle getInstallReferrer(Bundle args) throws RemoteException {
                Parcel data  = obtainData();
                ParcelHelper.writeBundleArg(data, args);
                Parcel reply = transactAndRead(data);
                Bundle result = ParcelHelper.readTypedParcelable(reply, Bundle.CREATOR);
                // Only the reply parcel is recycled here, after the Bundle has been read from it.
                reply.recycle();
                return result;
            }
        }
    }
}
