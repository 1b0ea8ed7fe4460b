/*
 * Wraps a JSON string as a parcelable with a non-null check in the constructor. ParcelCreator kind
 * 2 rebuilds it from field 2.
 */
package app.map.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.connection.Checks;
import app.parcel.BaseParcelable;
import audiofocus.CloseSuppressor;

public final class JsonPayload extends BaseParcelable {
    public static final Parcelable.Creator<JsonPayload> CREATOR = new ParcelCreator(2);
    public final String json;

    public JsonPayload(String json) {
        Checks.checkNotNull(json, "json must not be null");
        this.json = json;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int headerStart = CloseSuppressor.beginHeader(out, 20293);
        // The field id 2 must match the id that ParcelCreator kind 2 reads back as json.
        CloseSuppressor.writeString(out, 2, this.json);
        CloseSuppressor.finishHeader(out, headerStart);
    }
}
