/*
 * Parcelable base whose describeContents reports no special contents for every subclass.
 */
package app.parcel;

import android.os.Parcelable;

public abstract class BaseParcelable implements Parcelable {
    @Override // Parcelable
    public final int describeContents() {
        return 0;
    }
}
