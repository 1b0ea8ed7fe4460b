/*
 * Mutable options for a map marker that serialize to a Parcel as numbered fields inside one block.
 * Object values go through helper writers, while each float, int and boolean is preceded by
 * writeHeader with its field number and a size of 4. Fields left unset keep Java defaults, so
 * visible is false and alpha is 0 unless assigned.
 */
package app.map.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import app.parcel.BaseParcelable;
import audiofocus.CloseSuppressor;
import wrapping.ObjectWrapper;

public class MarkerOptions extends BaseParcelable {
    public static final Parcelable.Creator<MarkerOptions> CREATOR = new ParcelCreator(3);

    public LatLng position;
    public String title;
    public String snippet;
    public ObjectWrapperHolder icon;
    public float anchorU, anchorV;
    public boolean draggable;
    public boolean visible;
    public boolean flat;
    public float rotation;
    public float infoWindowAnchorU, infoWindowAnchorV;
    public float alpha, opacity;
    public int color;
    public View infoWindow;
    public int priority;
    public String id;
    public float elevation;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginHeader = CloseSuppressor.beginHeader(parcel, 20293);
        CloseSuppressor.writeParcelable(parcel, 2, this.position, flags);
        CloseSuppressor.writeString(parcel, 3, this.title);
        CloseSuppressor.writeString(parcel, 4, this.snippet);
        ObjectWrapperHolder iBinder = this.icon;
        // A null icon is written as a null binder, so its wrapper is never touched.
        CloseSuppressor.writeBinder(parcel, 5, iBinder == null ? null : iBinder.wrapper.asBinder());
        CloseSuppressor.writeHeader(parcel, 6, 4);
        parcel.writeFloat(this.anchorU);
        CloseSuppressor.writeHeader(parcel, 7, 4);
        parcel.writeFloat(this.anchorV);
        CloseSuppressor.writeHeader(parcel, 8, 4);
        // Booleans go out as 4-byte ints; for example, draggable set to true is written as 1.
        parcel.writeInt(this.draggable ? 1 : 0);
        CloseSuppressor.writeHeader(parcel, 9, 4);
        parcel.writeInt(this.visible ? 1 : 0);
        CloseSuppressor.writeHeader(parcel, 10, 4);
        parcel.writeInt(this.flat ? 1 : 0);
        CloseSuppressor.writeHeader(parcel, 11, 4);
        parcel.writeFloat(this.rotation);
        CloseSuppressor.writeHeader(parcel, 12, 4);
        parcel.writeFloat(this.infoWindowAnchorU);
        CloseSuppressor.writeHeader(parcel, 13, 4);
        parcel.writeFloat(this.infoWindowAnchorV);
        CloseSuppressor.writeHeader(parcel, 14, 4);
        parcel.writeFloat(this.alpha);
        CloseSuppressor.writeHeader(parcel, 15, 4);
        parcel.writeFloat(this.opacity);
        // Numbering jumps from 15 to 17, and no field 16 is written.
        CloseSuppressor.writeHeader(parcel, 17, 4);
        parcel.writeInt(this.color);
        // infoWindow is always wrapped, so field 18 is written even when the view is null.
        CloseSuppressor.writeBinder(parcel, 18, new ObjectWrapper(this.infoWindow));
        CloseSuppressor.writeHeader(parcel, 19, 4);
        parcel.writeInt(this.priority);
        CloseSuppressor.writeString(parcel, 20, this.id);
        CloseSuppressor.writeHeader(parcel, 21, 4);
        parcel.writeFloat(this.elevation);
        CloseSuppressor.endHeader(parcel, beginHeader);
    }
}
