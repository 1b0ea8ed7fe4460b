/*
 * Keeps the arguments of one ActionChip call so the composer can call it again; invoke passes its
 * composer on, ignores force and never reads kind.
 */
package t8;

/** The app's lambda group t8.o_2. Case 3: ActionChip's restart scope (runs it again with the same arguments). */
public final class o_2 implements db.i_2 {
    public final String text;
    public final db.l_2 onClick;
    public final boolean highlighted;
    public final boolean enabled;
    public final int changed;
    public final int defaults;
    public final int kind;

    public o_2(String text, db.l_2 onClick, boolean highlighted, boolean enabled, int changed, int defaults, int kind) {
        this.text = text;
        this.onClick = onClick;
        this.highlighted = highlighted;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        // ActionChip takes its arguments in a different order from this constructor: flags and
        // defaults first, then onClick, text and the composer (cast to w0.i_2), then highlighted
        // and enabled.
        app.media2.MediaComposablesKt.ActionChip(w0.j_2.volatile_(changed | 1), defaults, onClick, text, (w0.i_2) composer,
                highlighted, enabled);
        return pa.r_2.for_;
    }
}
