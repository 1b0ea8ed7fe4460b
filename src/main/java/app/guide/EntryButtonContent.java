package app.guide;

/**
 * The restart lambda of the home guide's entry view (HomeGuideScreen.renderEntryButton): composes it again with the
 * same callbacks.
 */
public final class EntryButtonContent implements app.coroutines.flow.BinaryFunction {
    public final db.d_2 entry;
    public final db.l_2 onClick;
    public final int changed;

    public EntryButtonContent(db.d_2 entry, db.l_2 onClick, int changed) {
        this.entry = entry;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        app.home.HomeGuideScreen.renderEntryButton(w0.j_2.volatile_(changed | 1), onClick, entry, (w0.i_2) composer);
        return pa.r_2.for_;
    }
}
