/*
 * Carries one saved back-stack state as a Bundle; writeToParcel and the Parcel constructor each
 * move just that bundle, so their layouts must match.
 */
package app.actions;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.map.model.ParcelCreator2;
import app.parcel.BaseParcelable;

/** A saved back-stack state, kept as the bundle it was saved in. */
public final class ActionEntry extends BaseParcelable {
    public static final Parcelable.Creator<ActionEntry> CREATOR = new ParcelCreator2(19);
    public final Bundle state;

    public ActionEntry(Bundle state) {
        this.state = state;
    }

    public ActionEntry(Parcel source) {
        // The class's own loader is given for unpacking the bundle's contents.
        this.state = source.readBundle(ActionEntry.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(state);
    }
}
