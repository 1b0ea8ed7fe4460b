/*
 * Holds a fragment manager's saved state as public fields and writes them in one fixed order;
 * nothing here reads them back.
 */
package app.actions;

import android.os.Parcel;
import android.os.Parcelable;

import app.map.model.ParcelCreator2;
import app.parcel.BaseParcelable;

import java.util.ArrayList;

/** A fragment manager's saved state, written in the order ParcelCreator2 kind 21 reads it. */
public final class GradientNode extends BaseParcelable {
    public static final Parcelable.Creator<GradientNode> CREATOR = new ParcelCreator2(21);
    public ArrayList<String> activeIds;
    public ArrayList<String> addedIds;
    public PendingAction[] actions;
    public int index;
    public String name;
    public ArrayList<String> keys;
    public ArrayList<ActionEntry> nodes;
    public ArrayList<PendingCommand> commands;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order below is the parcel layout: a reader takes fields in this same sequence, so
        // adding, dropping or moving a line breaks restoring.
        dest.writeStringList(activeIds);
        dest.writeStringList(addedIds);
        // The flags reach each action's writeToParcel.
        dest.writeTypedArray(actions, flags);
        dest.writeInt(index);
        dest.writeString(name);
        dest.writeStringList(keys);
        dest.writeTypedList(nodes);
        dest.writeTypedList(commands);
    }
}
