/*
 * Immutable stroke style made of a width, two colors, visibility and a texture, written into a
 * parcel as fields 2 to 6 of one framed section.
 */
package app.map.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.BaseParcelable;
import serial.ParcelWriter;

/**
 * Information for defining the stroke width, colors and texture.
 */
public final class StrokeStyle extends BaseParcelable {
    public static final Parcelable.Creator<StrokeStyle> CREATOR = new ParcelCreator2(26);
    public final float width;
    public final int strokeColor;
    public final int fillColor;
    public final boolean visible;
    public final BitmapDescriptorParcel texture;

    public StrokeStyle(float width, int strokeColor, int fillColor, boolean visible, BitmapDescriptorParcel texture) {
        this.width = width;
        this.strokeColor = strokeColor;
        this.fillColor = fillColor;
        this.visible = visible;
        this.texture = texture;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Fields are written in number order, each primitive preceded by a header giving its size
        // of 4.
        int start = ParcelWriter.begin(parcel, 20293);
        float floatValue = this.width;
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeFloat(floatValue);
        int value = this.strokeColor;
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(value);
        value = this.fillColor;
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(value);
        // Visibility becomes the int 1 or 0.
        value = this.visible ? 1 : 0;
        ParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeInt(value);
        // The texture is written as a nested parcelable at field 6, passing on the caller's flags.
        ParcelWriter.writeParcelable(parcel, 6, this.texture, flags);
        ParcelWriter.end(parcel, start);
    }
}
