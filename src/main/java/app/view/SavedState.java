package app.view;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import app.map.model.ParcelCreator2;

/** A view's saved state with one int of its own, written after the base state. */
public final class SavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<SavedState> CREATOR = new ParcelCreator2(5);
    public int state;

    public SavedState(Parcel source) {
        super(source);
    }

    public SavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(state);
    }
}
