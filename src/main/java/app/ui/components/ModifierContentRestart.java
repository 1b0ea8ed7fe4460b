/*
 * Replays one ChartLayouts.drawLegend call, using the stored modifier, content lambda and change
 * bits, whenever it is invoked with a composer.
 */
package app.ui.components;

/** Restart lambda of ChartLayouts.drawLegend (kind 0): composes it again with the same arguments. */
public final class ModifierContentRestart implements app.coroutines.flow.BinaryFunction {
    private final k1.k_2 modifier;
    private final e1.ne content;
    private final int changed;
    private final int kind;

    public ModifierContentRestart(k1.k_2 modifier, e1.ne content, int changed, int kind) {
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        // Only kind 0 is handled. Any other kind throws IllegalStateException before composing.
        if (kind != 0) {
            throw new IllegalStateException("ModifierContentRestart kind " + kind);
        }
        // changed gets bit 0 forced on, so 2 becomes 3.
        ChartLayouts.drawLegend(modifier, content, (w0.i_2) composer, w0.j_2.volatile_(changed | 1));
        return pa.r_2.for_;
    }
}
