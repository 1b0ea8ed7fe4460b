/*
 * Pairs a stroke style with a segmentLength value that must be above zero, and writes both into a
 * parcel as a nested style at field 2 and a double at field 3.
 */
package app.map.model;

import android.os.Parcel;
import android.os.Parcelable;

import pool.ErrorReporter;
import app.parcel.BaseParcelable;
import serial.ParcelWriter;

/**
 * A stroke style applied over a positive number of polyline segments.
 */
public final class StyleSpan2 extends BaseParcelable {

    public static final Parcelable.Creator<StyleSpan2> CREATOR;

    public final StrokeStyle style;

    public final double segmentLength;


    public StyleSpan2(StrokeStyle style, double segmentLength) {
        // A value of 0.0 or below, such as -1.0, takes the error path; 0.5 is accepted.
        if (!(segmentLength <= 0.0)) {
            this.style = style;
            this.segmentLength = segmentLength;
        } else {
            ErrorReporter.fail("A style must be applied to some segments on a polyline.");
            throw null;
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.begin(parcel, 20293);
        ParcelWriter.writeParcelable(parcel, 2, this.style, flags);
        double length = this.segmentLength;
        // The header size is 8 here because a double takes eight bytes.
        ParcelWriter.writeHeader(parcel, 3, 8);
        parcel.writeDouble(length);
        ParcelWriter.end(parcel, start);
    }

    static {
        CREATOR = new ParcelCreator2(27);
    }
}
