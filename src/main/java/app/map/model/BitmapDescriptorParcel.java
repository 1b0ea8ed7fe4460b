/*
 * Wraps a binder as an object-wrapper descriptor and writes it into a parcel as a single binder
 * field inside one framed section.
 */
package app.map.model;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.BaseParcelable;
import serial.ParcelWriter;
import wrapper.ObjectWrapper;

public final class BitmapDescriptorParcel extends BaseParcelable {
    public static final Parcelable.Creator<BitmapDescriptorParcel> CREATOR = new ParcelCreator(7);
    public final ObjectWrapperHolder descriptor;

    public BitmapDescriptorParcel(IBinder api) {
        this.descriptor = new ObjectWrapperHolder(ObjectWrapper.asInterface(api));
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The start position returned here is handed to end, so the section is closed around the
        // binder written at field 2.
        int start = ParcelWriter.begin(parcel, 20293);
        ParcelWriter.writeBinder(parcel, 2, this.descriptor.wrapper.asBinder());
        ParcelWriter.end(parcel, start);
    }
}
