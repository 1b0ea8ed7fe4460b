package app.media2;

import com.seldetec.drtview.data.media.MediaEntry;

/**
 * MediaEntryCard's restart scope (runs it again with the same arguments), kind 0: the same body as the excluded
 * SwitchLambda's kind 0, which has no constructor of this shape.
 */
public final class MediaEntryCardRestart implements db.i_2 {
    public final MediaEntry entry;
    public final boolean selectionMode;
    public final boolean selected;
    public final db.l_2 onClick;
    public final db.l_2 onLongClick;
    public final int changed;

    public MediaEntryCardRestart(MediaEntry entry, boolean selectionMode, boolean selected, db.l_2 onClick,
            db.l_2 onLongClick, int changed, int kind) {
        this.entry = entry;
        this.selectionMode = selectionMode;
        this.selected = selected;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        MediaComposablesKt.MediaEntryCard(entry, selectionMode, selected, onClick, onLongClick, (w0.i_2) composer,
                w0.j_2.volatile_(changed | 1));
        return pa.r_2.for_;
    }
}
