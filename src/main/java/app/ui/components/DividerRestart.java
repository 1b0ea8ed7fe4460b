package app.ui.components;

/**
 * Restart of ScrollbarKt.Divider (kind 0): composes the divider again with the caller's change bits, bit 0 forced on.
 */
public final class DividerRestart implements app.coroutines.flow.BinaryFunction {
    public final k1.k_2 modifier;
    public final int changed;
    public final int kind;

    public DividerRestart(k1.k_2 modifier, int changed, int kind) {
        this.modifier = modifier;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        ScrollbarKt.Divider(modifier, (w0.i_2) composer, w0.j_2.volatile_(changed | 1));
        return pa.r_2.for_;
    }
}
