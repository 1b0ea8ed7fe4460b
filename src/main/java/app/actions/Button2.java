/*
 * Carries one fragment's saved state as a Bundle through a Parcel; the Parcel constructor reads
 * exactly the one bundle writeToParcel writes.
 */
package app.actions;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.map.model.ParcelCreator2;
import app.parcel.BaseParcelable;

/** A fragment's saved state, kept as the bundle it was saved in. */
public final class Button2 extends BaseParcelable {
    public static final Parcelable.Creator<Button2> CREATOR = new ParcelCreator2(22);
    public final Bundle state;

    public Button2(Bundle state) {
        this.state = state;
    }

    public Button2(Parcel source) {
        // Reading with this class's loader lets the bundle resolve its stored types.
        this.state = source.readBundle(Button2.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(state);
    }
}
