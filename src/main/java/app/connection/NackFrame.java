/*
 * Writes a connection-info reply into one headed parcel block as fields 1 to 4: an optional
 * bundle, a typed array of features, an int code and nested parameters. The class declares no
 * constructor, so callers fill its public fields before writing.
 */
package app.connection;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.dialog.ClientFeature;
import app.map.model.ParcelCreator2;
import app.parcel.BaseParcelable;
import audiofocus.CloseSuppressor;

/** A connection-info reply: extras, the features the service offers, a code and the telemetry parameters. */
public final class NackFrame extends BaseParcelable {
    public static final Parcelable.Creator<NackFrame> CREATOR = new ParcelCreator2(12);
    public Bundle extras;
    public ClientFeature[] features;
    public int code;
    public ConnectionParams params;

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = CloseSuppressor.beginHeader(parcel, 20293);
        // A null extras writes nothing for field 1. A set bundle gets its own nested header, and
        // that header's start is what closes it.
        if (extras != null) {
            int bundleStart = CloseSuppressor.beginHeader(parcel, 1);
            parcel.writeBundle(extras);
            CloseSuppressor.finishHeader(parcel, bundleStart);
        }
        // Features and params take the field number and the caller's flags, which are passed on to
        // the nested writes.
        CloseSuppressor.writeTypedArray(parcel, 2, features, flags);
        CloseSuppressor.writeHeader(parcel, 3, 4);
        parcel.writeInt(code);
        CloseSuppressor.writeParcelable(parcel, 4, params, flags);
        CloseSuppressor.finishHeader(parcel, start);
    }
}
