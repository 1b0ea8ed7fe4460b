/*
 * Bundles the arguments of one AlertComposables.Button call so the call can run later through the
 * two-argument invoke. Each call casts the first argument to w0.i_2, unboxes and discards the
 * second, and forwards every stored field together with a recomputed flag word.
 */
package app.ui.components;

public final class ComposeLambda implements app.coroutines.flow.BinaryFunction {
    public final db.l_2 content;
    public final String label;
    public final k1.k_2 modifier;
    public final boolean enabled;
    public final boolean visible;
    public final boolean selected;
    public final r1.n_2 colors;
    public final float weight;
    public final s.f1_2 shape;
    public final int flags;
    public final int changed;

    public ComposeLambda(db.l_2 content, String label, k1.k_2 modifier, boolean enabled,
                         boolean visible, boolean selected, r1.n_2 colors, float weight,
                         s.f1_2 shape, int flags, int changed) {
        this.content = content;
        this.label = label;
        this.modifier = modifier;
        this.enabled = enabled;
        this.visible = visible;
        this.selected = selected;
        this.colors = colors;
        this.weight = weight;
        this.shape = shape;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        w0.i_2 compose = (w0.i_2) composer;
        ((Integer) changed).intValue();
        // The changed value passed into invoke is not used. The flag word comes from the stored
        // flags with bit 0 forced on, run through w0.j_2.volatile_, and the stored changed field
        // goes last.
        int updated = w0.j_2.volatile_(flags | 1);
        AlertComposables.Button(
                content,
                label,
                modifier,
                enabled,
                visible,
                selected,
                colors,
                weight,
                shape,
                compose,
                updated,
                this.changed
        );
        return pa.r_2.for_;
    }
}
