package app.actions;

import android.os.Parcel;
import android.os.Parcelable;

import app.map.model.ParcelCreator2;
import app.parcel.BaseParcelable;

/** A fragment's launched-for-result record: who launched it and the request code. */
public final class PendingCommand extends BaseParcelable {
    public static final Parcelable.Creator<PendingCommand> CREATOR = new ParcelCreator2(20);
    public String name;
    public int code;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(code);
    }
}
