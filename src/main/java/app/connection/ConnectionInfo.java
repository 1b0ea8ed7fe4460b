/*
 * An immutable record of nine values about one connection. It is written to a Parcel as numbered
 * fields, ids 1 to 9, inside an object header opened and closed through CloseSuppressor.
 */
package app.connection;

import android.os.Parcel;
import android.os.Parcelable;

import app.map.model.ParcelCreator2;
import app.parcel.BaseParcelable;
import audiofocus.CloseSuppressor;

public final class ConnectionInfo
extends BaseParcelable {
    /**
     * The same ParcelCreator2 class is built with a different argument for each parcelable here,
     * and its reader must use the field ids written below.
     */
    public static final Parcelable.Creator<ConnectionInfo> CREATOR = new ParcelCreator2(10);
    public final int versionCode;
    public final String action;
    public final String packageName;
    public final long startTime;
    public final long endTime;
    public final int statusCode;
    public final int flags;
    public final int priority;
    public final int retryCount;

    /**
     * Parameter order matches the field ids 1 to 9 that writeToParcel emits.
     */
    public ConnectionInfo(int versionCode, int statusCode, int flags, long startTime, long endTime, String packageName, String action, int priority, int retryCount) {
        this.versionCode = versionCode;
        this.statusCode = statusCode;
        this.flags = flags;
        this.startTime = startTime;
        this.endTime = endTime;
        this.packageName = packageName;
        this.action = action;
        this.priority = priority;
        this.retryCount = retryCount;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // beginObjectHeader returns the start position that finishObjectHeader needs once every
        // field is written; 20293 is the header value passed in.
        int parcelStart = CloseSuppressor.beginObjectHeader(dest, 20293);
        int intValue = this.versionCode;
        // Each fixed-size field is preceded by a header giving its id and byte size: 4 for an int,
        // 8 for a long.
        CloseSuppressor.writeHeader(dest, 1, 4);
        dest.writeInt(intValue);
        intValue = this.statusCode;
        CloseSuppressor.writeHeader(dest, 2, 4);
        dest.writeInt(intValue);
        intValue = this.flags;
        CloseSuppressor.writeHeader(dest, 3, 4);
        dest.writeInt(intValue);
        long longValue = this.startTime;
        CloseSuppressor.writeHeader(dest, 4, 8);
        dest.writeLong(longValue);
        longValue = this.endTime;
        CloseSuppressor.writeHeader(dest, 5, 8);
        dest.writeLong(longValue);
        // Strings go through writeString with ids 6 and 7 rather than a fixed-size header.
        CloseSuppressor.writeString(dest, 6, this.packageName);
        CloseSuppressor.writeString(dest, 7, this.action);
        intValue = this.priority;
        CloseSuppressor.writeHeader(dest, 8, 4);
        dest.writeInt(intValue);
        intValue = this.retryCount;
        CloseSuppressor.writeHeader(dest, 9, 4);
        dest.writeInt(intValue);
        CloseSuppressor.finishObjectHeader(dest, parcelStart);
    }
}
