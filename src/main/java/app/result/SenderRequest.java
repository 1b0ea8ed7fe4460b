/*
 * Carries a pending IntentSender launch across a Parcel: the sender, an optional fill-in Intent
 * and the two flag ints, read back through ParcelCreator2 of kind 2.
 */
package app.result;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

import app.map.model.ParcelCreator2;
import app.parcel.BaseParcelable;

/** A request to start an IntentSender for a result, with its fill-in Intent and flags. */
public final class SenderRequest extends BaseParcelable {
    public static final Parcelable.Creator<SenderRequest> CREATOR = new ParcelCreator2(2);
    public final IntentSender sender;
    public final Intent fillInIntent;
    public final int flagsMask;
    public final int flagsValues;

    public SenderRequest(IntentSender sender, Intent fillInIntent, int flagsMask, int flagsValues) {
        this.sender = sender;
        this.fillInIntent = fillInIntent;
        this.flagsMask = flagsMask;
        this.flagsValues = flagsValues;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (sender, fill-in Intent, mask, values) is the layout a reader must
        // follow; writeParcelable also records a null, so a missing fill-in Intent keeps the
        // layout intact.
        dest.writeParcelable(sender, flags);
        dest.writeParcelable(fillInIntent, flags);
        dest.writeInt(flagsMask);
        dest.writeInt(flagsValues);
    }
}
