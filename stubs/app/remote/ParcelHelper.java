// Stand-in for Play services' binder parcel helpers (zzc: writeStrongInterface, createParcelable) under the name the
// map model files use. Other parts add the members their files call.
package app.remote;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelHelper {
    /** The static R8 reads to load this class before a reply is read (its value is not used). */
    public static final int FLAG = 0;

    private ParcelHelper() {
    }

    public static void writeInterface(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    public static void writeRemote(Parcel parcel, IInterface value) {
        writeInterface(parcel, value);
    }

    /** A presence int, then the value when it is nonzero. */
    public static Object readParcelable(Parcel parcel, Parcelable.Creator<?> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
