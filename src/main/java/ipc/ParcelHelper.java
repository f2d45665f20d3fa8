/*
 * The write side puts 0 for null, or 1 followed by the bundle. readTypedParcelable reads the same
 * layout with a matching Creator, so writer and reader must agree on type and order.
 */
package ipc;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes and reads a possibly-null Parcelable as a presence flag (0 or 1) followed by its content.
 */
public class ParcelHelper {

    public static <T> T readTypedParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        // A 0 flag reads nothing more and gives null; any other value reads the object.
        return parcel.readInt() != 0 ? creator.createFromParcel(parcel) : null;
    }

    public static void writeBundleArg(Parcel parcel, Bundle bundle) {
        writeBundle(parcel, bundle, 0);
    }

    public static void writeBundleResult(Parcel parcel, Bundle bundle) {
        // PARCELABLE_WRITE_RETURN_VALUE marks the bundle as a return value rather than a call
        // argument.
        writeBundle(parcel, bundle, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
    }

    private static void writeBundle(Parcel parcel, Bundle bundle, int flags) {
        if (bundle == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            bundle.writeToParcel(parcel, flags);
        }
    }
}
