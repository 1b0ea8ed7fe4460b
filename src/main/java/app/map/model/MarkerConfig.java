/*
 * Holds a marker's settings in plain mutable fields and writes them into a parcel as one framed
 * block of numbered fields. Booleans go out as the ints 1 or 0. The icon and the info window view
 * go out as binders. The two private helpers put a size-4 header in front of each plain value.
 */
package app.map.model;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.LatLng;

import app.parcel.BaseParcelable;
import app.parcel.ParcelWriter;

/** A marker's settings, parcelled as the fields ParcelCreator kind 3 reads (2 to 21, 16 unused). */
public final class MarkerConfig extends BaseParcelable {
    public static final Parcelable.Creator<MarkerConfig> CREATOR = new ParcelCreator(3);
    public LatLng position;
    public String title;
    public String snippet;
    public ObjectWrapperHolder icon;
    public float anchorU;
    public float anchorV;
    public boolean draggable;
    public boolean visible;
    public boolean flat;
    public float rotation;
    public float infoWindowAnchorU;
    public float infoWindowAnchorV;
    public float alpha;
    public float opacity;
    public int zIndex;
    public View infoWindow;
    public int color;
    public String id;
    public float elevation;

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // start is the position beginHeader returns, and finishHeader needs it at the end, so
        // every field must be written between these two calls.
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeParcelable(parcel, 2, position, flags);
        ParcelWriter.writeString(parcel, 3, title);
        ParcelWriter.writeString(parcel, 4, snippet);
        // Only the binder of the icon holder's wrapper is sent, not the holder itself; a null icon
        // gives a null binder.
        ParcelWriter.writeBinder(parcel, 5, icon == null ? null : icon.wrapper.asBinder());
        writeFloat(parcel, 6, anchorU);
        writeFloat(parcel, 7, anchorV);
        // Each boolean is sent as an int, for example draggable true as 1 and false as 0.
        writeInt(parcel, 8, draggable ? 1 : 0);
        writeInt(parcel, 9, visible ? 1 : 0);
        writeInt(parcel, 10, flat ? 1 : 0);
        writeFloat(parcel, 11, rotation);
        writeFloat(parcel, 12, infoWindowAnchorU);
        writeFloat(parcel, 13, infoWindowAnchorV);
        writeFloat(parcel, 14, alpha);
        writeFloat(parcel, 15, opacity);
        // No field 16 is written; zIndex goes straight from field 15 to field 17.
        writeInt(parcel, 17, zIndex);
        // The view is wrapped again on each write, so the binder stands for the view object
        // itself, and a null view gives a null binder.
        IBinder window = infoWindow == null ? null : ObjectWrapper.wrap(infoWindow).asBinder();
        ParcelWriter.writeBinder(parcel, 18, window);
        writeInt(parcel, 19, color);
        ParcelWriter.writeString(parcel, 20, id);
        writeFloat(parcel, 21, elevation);
        ParcelWriter.finishHeader(parcel, start);
    }

    /**
     * Every float and int here takes 4 bytes, so each header always declares size 4 before its
     * value.
     */
    private static void writeFloat(Parcel parcel, int id, float value) {
        ParcelWriter.writeHeader(parcel, id, 4);
        parcel.writeFloat(value);
    }

    private static void writeInt(Parcel parcel, int id, int value) {
        ParcelWriter.writeHeader(parcel, id, 4);
        parcel.writeInt(value);
    }
}
