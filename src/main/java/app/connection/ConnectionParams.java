/*
 * Writes connection settings into a Parcel as numbered fields inside an outer header. Booleans are
 * stored as ints, and the two int arrays are left out entirely when null. Reading back goes
 * through CREATOR.
 */
package app.connection;

import android.os.Parcel;
import android.os.Parcelable;

import app.map.model.ParcelCreator2;
import app.parcel.BaseParcelable;
import audiofocus.CloseSuppressor;

public final class ConnectionParams extends BaseParcelable {
    public static final Parcelable.Creator<ConnectionParams> CREATOR = new ParcelCreator2(13);
    /**
     * Written first, as field 1, together with the caller's parcel flags.
     */
    public final HelloReply request;
    public final boolean flagOne;
    public final boolean flagTwo;
    public final int[] firstIds;
    public final int count;
    public final int[] secondIds;

    public ConnectionParams(HelloReply request, boolean flagOne, boolean flagTwo, int[] firstIds, int count, int[] secondIds) {
        this.request = request;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.firstIds = firstIds;
        this.count = count;
        this.secondIds = secondIds;
    }

    /**
     * The beginHeader value is a position later passed back to finishHeader, so each begin must be
     * paired with its finish. The outer pair wraps every field, and each non-null array has its
     * own nested pair. Field numbers 1 to 6 must stay stable for readers. In each fieldHeader call
     * the 4 matches the byte size of the int written after it, so true is written as 1 and false
     * as 0.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = CloseSuppressor.beginHeader(parcel, 20293);
        CloseSuppressor.writeParcelable(parcel, 1, request, flags);
        CloseSuppressor.fieldHeader(parcel, 2, 4);
        parcel.writeInt(flagOne ? 1 : 0);
        CloseSuppressor.fieldHeader(parcel, 3, 4);
        parcel.writeInt(flagTwo ? 1 : 0);
        // A null array writes no field 4 at all rather than an empty one, so a reader must handle
        // field 4 being absent.
        if (firstIds != null) {
            int nestedStart = CloseSuppressor.beginHeader(parcel, 4);
            parcel.writeIntArray(firstIds);
            CloseSuppressor.finishHeader(parcel, nestedStart);
        }
        CloseSuppressor.fieldHeader(parcel, 5, 4);
        parcel.writeInt(count);
        // As with field 4, a null secondIds simply omits field 6.
        if (secondIds != null) {
            int nestedStart = CloseSuppressor.beginHeader(parcel, 6);
            parcel.writeIntArray(secondIds);
            CloseSuppressor.finishHeader(parcel, nestedStart);
        }
        CloseSuppressor.finishHeader(parcel, start);
    }
}
