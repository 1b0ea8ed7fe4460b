package app.map.model;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.BaseParcelable;
import app.parcel.ParcelWriter;

/** A line cap: its type (0 butt, 1 square, 2 round, 3 custom) and, for a custom cap, the bitmap and its reference width. */
public class Cap extends BaseParcelable {
    public static final Parcelable.Creator<Cap> CREATOR = new ParcelCreator2(28);
    public final int type;
    public final ObjectWrapperHolder bitmapDescriptor;
    public final Float bitmapRefWidth;

    public Cap(int type, ObjectWrapperHolder bitmapDescriptor, Float bitmapRefWidth) {
        this.type = type;
        this.bitmapDescriptor = bitmapDescriptor;
        this.bitmapRefWidth = bitmapRefWidth;
    }

    /** The form that goes into a parcel (written as kind 28 reads it back). */
    public Cap toParcelable() {
        return this;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(type);
        IBinder binder = bitmapDescriptor == null ? null : bitmapDescriptor.wrapper.asBinder();
        ParcelWriter.writeBinder(parcel, 3, binder);
        if (bitmapRefWidth != null) {
            ParcelWriter.writeHeader(parcel, 4, 4);
            parcel.writeFloat(bitmapRefWidth);
        }
        ParcelWriter.finishHeader(parcel, start);
    }
}
