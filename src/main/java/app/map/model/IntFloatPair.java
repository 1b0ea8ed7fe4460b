/*
 * Writes one stroke-pattern item into a parcel as a framed block. The int type always goes in as
 * field 2. The float length goes in as field 3 only when it is set.
 */
package app.map.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.BaseParcelable;
import app.parcel.ParcelWriter;

/** One item of a stroke pattern: its type (0 dash, 1 dot, 2 gap) and length (null for a dot). */
public class IntFloatPair extends BaseParcelable {
    public static final Parcelable.Creator<IntFloatPair> CREATOR = new ParcelCreator(4);
    public final int type;
    public final Float length;

    public IntFloatPair(int type, Float length) {
        this.type = type;
        this.length = length;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // beginHeader returns the start position that finishHeader needs, so both fields must be
        // written between those two calls.
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(type);
        // A null length writes nothing for field 3, so a dot's block carries only field 2.
        if (length != null) {
            ParcelWriter.writeHeader(parcel, 3, 4);
            parcel.writeFloat(length);
        }
        ParcelWriter.finishHeader(parcel, start);
    }
}
