/*
 * Holds five telemetry settings and writes them into a parcel as one headed block of numbered int
 * fields 1 to 5. The booleans go out as 1 or 0, so every field is a four-byte int. Reading back
 * goes through CREATOR, a ParcelCreator2 of kind 11 typed to the ConnectionSettings subclass.
 */
package app.connection;

import android.os.Parcel;
import android.os.Parcelable;

import app.map.model.ParcelCreator2;
import app.parcel.BaseParcelable;
import audiofocus.CloseSuppressor;

/** Telemetry settings the service replies with (fields 1 to 5, in constructor order). */
public class HelloReply extends BaseParcelable {
    public static final Parcelable.Creator<ConnectionSettings> CREATOR = new ParcelCreator2(11);
    public final int version;
    public final boolean enabled;
    public final boolean detailed;
    public final int limit;
    public final int interval;

    public HelloReply(int version, boolean enabled, boolean detailed, int limit, int interval) {
        this.version = version;
        this.enabled = enabled;
        this.detailed = detailed;
        this.limit = limit;
        this.interval = interval;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // beginHeader returns the block's start, which finishHeader takes at the end, so every
        // field must be written between the two calls.
        int start = CloseSuppressor.beginHeader(parcel, 20293);
        // The size 4 given in each field header matches the four bytes that writeInt writes after
        // it.
        CloseSuppressor.writeHeader(parcel, 1, 4);
        parcel.writeInt(version);
        CloseSuppressor.writeHeader(parcel, 2, 4);
        parcel.writeInt(enabled ? 1 : 0);
        CloseSuppressor.writeHeader(parcel, 3, 4);
        parcel.writeInt(detailed ? 1 : 0);
        CloseSuppressor.writeHeader(parcel, 4, 4);
        parcel.writeInt(limit);
        CloseSuppressor.writeHeader(parcel, 5, 4);
        parcel.writeInt(interval);
        CloseSuppressor.finishHeader(parcel, start);
    }
}
