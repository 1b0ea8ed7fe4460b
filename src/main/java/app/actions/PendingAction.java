/*
 * Carries one back-stack record's saved state as a Bundle; writeToParcel writes only that bundle
 * and the Parcel constructor reads only it, so the two must match.
 */
package app.actions;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.map.model.ParcelCreator2;
import app.parcel.BaseParcelable;

/** One back-stack record's saved state, kept as the bundle it was saved in. */
public final class PendingAction extends BaseParcelable {
    public static final Parcelable.Creator<PendingAction> CREATOR = new ParcelCreator2(18);
    public final Bundle state;

    public PendingAction(Bundle state) {
        this.state = state;
    }

    public PendingAction(Parcel source) {
        // This class's loader is used to unpack the bundle's contents.
        this.state = source.readBundle(PendingAction.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(state);
    }
}
