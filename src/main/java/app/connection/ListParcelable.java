/*
 * Parcelable holding a version number and a list. They are written as field 1 (an int) and field 2
 * (a typed list) inside a CloseSuppressor object header.
 */
package app.connection;

import android.os.Parcel;
import android.os.Parcelable;

import app.map.model.ParcelCreator2;
import app.parcel.BaseParcelable;
import audiofocus.CloseSuppressor;

import java.util.List;

public final class ListParcelable
extends BaseParcelable {
    public static final Parcelable.Creator<ListParcelable> CREATOR = new ParcelCreator2(9);
    public final int versionCode;
    /**
     * The constructor stores the passed list itself, and writeToParcel writes whatever that list
     * holds at the time.
     */
    public List items;

    public ListParcelable(int versionCode, List items) {
        this.versionCode = versionCode;
        this.items = items;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int parcelStart = CloseSuppressor.beginObjectHeader(dest, 20293);
        int version = this.versionCode;
        CloseSuppressor.writeHeader(dest, 1, 4);
        dest.writeInt(version);
        CloseSuppressor.writeTypedList(dest, 2, this.items);
        CloseSuppressor.finishObjectHeader(dest, parcelStart);
    }
}
