/*
 * Saved view state that adds one checked flag after the base state.
 */
package app.compat;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import app.map.model.ParcelCreator2;

/** A checkable view's saved state: the base state, then one byte for checked. */
public final class ClickHandler extends View.BaseSavedState {
    /**
     * The creator that the Parcelable mechanism uses to rebuild this state from a Parcel.
     */
    public static final Parcelable.Creator<ClickHandler> CREATOR = new ParcelCreator2(8);
    public boolean checked;

    public ClickHandler(Parcel source) {
        super(source);
    }

    public ClickHandler(Parcelable superState) {
        super(superState);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the base state, one byte: 1 when checked, 0 otherwise.
        dest.writeByte((byte) (checked ? 1 : 0));
    }
}
