/*
 * Mutable shape options: a center with radius, stroke width and color, fill color, zIndex, visible
 * and clickable flags, and a point list. They are written to a Parcel as fields 2 to 10 inside one
 * block, and CREATOR is built by ParcelCreator2 with 29.
 */
package app.map.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import app.parcel.BaseParcelable;
import audiofocus.CloseSuppressor;

public final class ShapeOptions extends BaseParcelable {
    public static final Parcelable.Creator<ShapeOptions> CREATOR = new ParcelCreator2(29);

    public double radius;

    public LatLng center;
    public float strokeWidth;
    public int strokeColor;
    public int fillColor;
    public float zIndex;
    public boolean visible;
    public boolean clickable;
    public ArrayList points;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginHeader = CloseSuppressor.beginHeader(parcel, 20293);
        CloseSuppressor.writeParcelable(parcel, 2, this.center, flags);
        // Radius is the only 8-byte field, so its header carries size 8 before writeDouble, while
        // the other fixed-size values use 4.
        CloseSuppressor.writeHeader(parcel, 3, 8);
        parcel.writeDouble(this.radius);
        CloseSuppressor.writeHeader(parcel, 4, 4);
        parcel.writeFloat(this.strokeWidth);
        CloseSuppressor.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.strokeColor);
        CloseSuppressor.writeHeader(parcel, 6, 4);
        parcel.writeInt(this.fillColor);
        CloseSuppressor.writeHeader(parcel, 7, 4);
        parcel.writeFloat(this.zIndex);
        CloseSuppressor.writeHeader(parcel, 8, 4);
        // visible and clickable are sent as ints, 1 for true and 0 for false.
        parcel.writeInt(this.visible ? 1 : 0);
        CloseSuppressor.writeHeader(parcel, 9, 4);
        parcel.writeInt(this.clickable ? 1 : 0);
        CloseSuppressor.writeTypedList(parcel, 10, this.points);
        CloseSuppressor.endHeader(parcel, beginHeader);
    }
}
