package app.session;

import android.os.Parcel;
import android.os.Parcelable;

import app.map.model.ParcelCreator2;
import app.parcel.BaseParcelable;

/** One full-span item of a staggered list: position, gap direction, the unwanted-gap flag and the gap per span. */
public final class SessionState extends BaseParcelable {
    public static final Parcelable.Creator<SessionState> CREATOR = new ParcelCreator2(16);
    public int id;
    public int size;
    public boolean active;
    public int[] values;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(size);
        dest.writeInt(active ? 1 : 0);
        if (values != null && values.length > 0) {
            dest.writeInt(values.length);
            dest.writeIntArray(values);
        } else {
            dest.writeInt(0);
        }
    }
}
