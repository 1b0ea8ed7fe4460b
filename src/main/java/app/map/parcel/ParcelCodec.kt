package app.map.parcel

import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable

/** Writes a call's arguments: a parcelable as a presence flag then its fields, an interface as its binder. */
object ParcelCodec {
    @JvmStatic
    fun writeParcelable(data: Parcel, value: Parcelable?) {
        if (value == null) {
            data.writeInt(0)
        } else {
            data.writeInt(1)
            value.writeToParcel(data, 0)
        }
    }

    @JvmStatic
    fun writeStrongInterface(data: Parcel, value: IInterface?) = data.writeStrongBinder(value?.asBinder())
}
