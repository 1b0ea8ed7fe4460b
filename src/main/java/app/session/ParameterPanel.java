/*
 * Writes two ints, two counted int arrays, three flags and a list to a Parcel in a fixed field
 * order, which any reader of this parcel must follow exactly.
 */
package app.session;

import android.os.Parcel;
import android.os.Parcelable;

import app.map.model.ParcelCreator2;
import app.parcel.BaseParcelable;

import java.util.ArrayList;

/** A staggered list's saved state: anchor, span offsets, span lookup, flags and the full-span items. */
public final class ParameterPanel extends BaseParcelable {
    public static final Parcelable.Creator<ParameterPanel> CREATOR = new ParcelCreator2(17);
    public int id;
    public int size;
    public int primaryCount;
    public int[] primaryValues;
    public int secondaryCount;
    public int[] secondaryValues;
    public boolean enabled;
    public boolean visible;
    public boolean editable;
    public ArrayList sessions;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(size);
        dest.writeInt(primaryCount);
        // An array is written only when its count is positive, so with a count of 0 nothing
        // follows it and a reader must make the same test.
        if (primaryCount > 0) dest.writeIntArray(primaryValues);
        dest.writeInt(secondaryCount);
        if (secondaryCount > 0) dest.writeIntArray(secondaryValues);
        // Each flag is written as the int 1 or 0.
        dest.writeInt(enabled ? 1 : 0);
        dest.writeInt(visible ? 1 : 0);
        dest.writeInt(editable ? 1 : 0);
        dest.writeList(sessions);
    }
}
