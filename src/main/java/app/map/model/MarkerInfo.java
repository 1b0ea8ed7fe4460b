/*
 * Parcelable marker description holding a position, a title and a snippet. writeToParcel writes
 * them as numbered fields 2, 3 and 4 of one block, and CREATOR is the Parcelable.Creator used to
 * rebuild it.
 */
package app.map.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import app.parcel.BaseParcelable;
import audiofocus.CloseSuppressor;

public final class MarkerInfo extends BaseParcelable {

    public static final Parcelable.Creator<MarkerInfo> CREATOR = new ParcelCreator(5);

    public MarkerInfo(LatLng position, String title, String description) {
        this.position = position;
        this.title = title;
        this.snippet = description;
    }
    public final LatLng position;
    public final String title;
    public final String snippet;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value returned by beginHeader is handed to endHeader after the last field, so the
        // two calls must bracket every write.
        int beginHeader = CloseSuppressor.beginHeader(parcel, 20293);
        CloseSuppressor.writeParcelable(parcel, 2, this.position, flags);
        CloseSuppressor.writeString(parcel, 3, this.title);
        CloseSuppressor.writeString(parcel, 4, this.snippet);
        CloseSuppressor.endHeader(parcel, beginHeader);
    }
}
