/*
 * Holds static helpers for reading and writing binder parcels: nullable parcelables, nullable
 * interfaces, and a check that a parcel was read to its end.
 */
package binder.parcel;

import app.playback.PlayerUtils;

import android.os.BadParcelableException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class ParcelUtils {

    static {
        ParcelUtils.class.getClassLoader();
    }

    public static Parcelable readParcelable(
            Parcel parcel, Parcelable.Creator creator) {

        // A leading int of 0 marks a null value. Any other value means the creator reads the
        // object from the following bytes.
        boolean readNull = parcel.readInt() == 0;
        return readNull ? null : (Parcelable) creator.createFromParcel(parcel);
    }

    public static void enforceAllRead(Parcel p) {

        int remaining = p.dataAvail();
        // Any bytes left after the read position mean the data was read out of step, and the error
        // reports how many bytes remain.
        if (remaining > 0) {
            throw new BadParcelableException(
                  PlayerUtils.concat(remaining, "Parcel data not fully consumed, unread size: ")
            );
        }
    }

    public static void writeNullableInterface(Parcel parcel, IInterface service){
        // A null service is written as a null binder, so the reader gets null back.
        if (service == null) {
            parcel.writeStrongBinder(null);
        } else {
            IBinder binder = service.asBinder();
            parcel.writeStrongBinder(binder);
        }
    }

}
