/*
 * Keeps the arguments of a MediaGroupedList call so the composition can run it again. invoke
 * passes the stored entries, selection flag, selected set and both callbacks back with the
 * composer it is given, and does not read force.
 */
package app.motor;

import java.util.List;
import java.util.Set;

/** The app's lambda group app.motor.f5_2: MediaGroupedList's restart scope (runs it again with the same arguments). */
public final class f5_2 implements db.i_2 {
    public final List entries;
    public final boolean selectionMode;
    public final Set selectedUris;
    public final db.d_2 onToggleSelection;
    public final db.d_2 onOpenEntry;
    /**
     * The caller's change flags, kept so each rerun reuses them.
     */
    public final int changed;

    public f5_2(List entries, boolean selectionMode, Set selectedUris, db.d_2 onToggleSelection, db.d_2 onOpenEntry,
            int changed) {
        this.entries = entries;
        this.selectionMode = selectionMode;
        this.selectedUris = selectedUris;
        this.onToggleSelection = onToggleSelection;
        this.onOpenEntry = onOpenEntry;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        // The stored flags always get bit 1 set before w0.j_2.volatile_, so a stored 6 goes in as
        // 7.
        app.media2.MediaComposablesKt.MediaGroupedList(entries, selectionMode, selectedUris, onToggleSelection, onOpenEntry,
                (w0.i_2) composer, w0.j_2.volatile_(changed | 1));
        return pa.r_2.for_;
    }
}
