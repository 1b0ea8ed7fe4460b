package app.session;

import android.os.Parcel;
import android.os.Parcelable;

import app.map.model.ParcelCreator2;
import app.parcel.BaseParcelable;

/** A list's saved scroll anchor: position, offset, and whether it is laid out from the end. */
public final class InFlightFrame extends BaseParcelable {
    public static final Parcelable.Creator<InFlightFrame> CREATOR = new ParcelCreator2(15);
    public int id;
    public int size;
    public boolean complete;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(size);
        dest.writeInt(complete ? 1 : 0);
    }
}
