/*
 * Carries the outcome of connecting to a service and writes it into a parcel as four numbered
 * fields inside one headed block; CREATOR, a ParcelCreator2 of kind 3, reads it back. Version and
 * status code are plain ints, each after a header sized 4, while the resolution intent and the
 * message go through ParcelWriter helpers that take the field number themselves.
 */
package app.dialog;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import app.map.model.ParcelCreator2;
import app.parcel.BaseParcelable;
import app.parcel.ParcelWriter;

/** The outcome of connecting to a service: status code, the intent that resolves it, and a message. */
public final class ConnectionResultInfo extends BaseParcelable {
    public static final Parcelable.Creator<ConnectionResultInfo> CREATOR = new ParcelCreator2(3);
    public final int version;
    public final int statusCode;
    public final PendingIntent resolution;
    public final String message;

    public ConnectionResultInfo(int version, int statusCode, PendingIntent resolution, String message) {
        this.version = version;
        this.statusCode = statusCode;
        this.resolution = resolution;
        this.message = message;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The start returned here must reach finishHeader so that the block's header is closed.
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(version);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(statusCode);
        // The caller's flags are passed on to the nested parcelable write of the intent.
        ParcelWriter.writeParcelable(parcel, 3, resolution, flags);
        ParcelWriter.writeString(parcel, 4, message);
        ParcelWriter.finishHeader(parcel, start);
    }
}
