/*
 * Keeps every argument of one MediaViewerKt.ControlButton call so that call can run again with a
 * new composer. It reuses the stored defaults mask unchanged and the stored changed value with its
 * lowest bit set, for example 6 becoming 7.
 */
package app.map;

import app.media2.MediaViewerKt;

/** Restart lambda of MediaViewerKt.ControlButton: reruns it with the captured arguments for a new composer. */
public final class w0_2 implements app.coroutines.flow.BinaryFunction {
    public final String label;
    public final db.l_2 onClick;
    public final k1.k_2 modifier;
    public final e1.ne content;
    public final int changed;
    public final int defaults;

    public w0_2(String label, db.l_2 onClick, k1.k_2 modifier, e1.ne content, int changed, int defaults) {
        this.label = label;
        this.onClick = onClick;
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        MediaViewerKt.ControlButton(label, onClick, modifier, content, (w0.i_2) composer, w0.j_2.volatile_(this.changed | 1),
                defaults);
        return pa.r_2.for_;
    }
}
