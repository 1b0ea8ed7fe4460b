/*
 * Forwards the same five captured values to one of three PanelLayouts layouts, picked by kind: 0
 * gives SplitRow, 1 gives SplitColumn, and any other value gives SplitOverlay. The second invoke
 * argument is only cast to Number. Each layout gets w0.j_2.volatile_(1) as its last argument
 * rather than a value taken from the caller.
 */
package app.settings2;

public final class DispatchContent implements app.coroutines.flow.BinaryFunction {
    public final int kind;
    public final db.i_2 $computer;
    public final db.i_2 $decomp;
    public final boolean $enabled;
    public final db.d_2 $onLeft;
    public final db.d_2 $onRight;

    public DispatchContent(boolean enabled, db.d_2 onLeft, db.d_2 onRight, db.i_2 decomp, db.i_2 computer, int changed, int kind) {
        this.kind = kind;
        this.$enabled = enabled;
        this.$onLeft = onLeft;
        this.$onRight = onRight;
        this.$decomp = decomp;
        this.$computer = computer;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A kind outside 0 and 1, such as 2 or -1, falls to the default and draws SplitOverlay.
        switch (this.kind) {
            case 0:
                w0.i_2 composer = (w0.i_2) obj;
                ((Number) obj2).getClass();
                PanelLayouts.SplitRow(this.$enabled, this.$onLeft, this.$onRight, this.$decomp, this.$computer, composer, w0.j_2.volatile_(1));
                return pa.r_2.for_;
            case 1:
                w0.i_2 composer2 = (w0.i_2) obj;
                ((Number) obj2).getClass();
                PanelLayouts.SplitColumn(this.$enabled, this.$onLeft, this.$onRight, this.$decomp, this.$computer, composer2, w0.j_2.volatile_(1));
                return pa.r_2.for_;
            default:
                w0.i_2 composer3 = (w0.i_2) obj;
                ((Number) obj2).getClass();
                PanelLayouts.SplitOverlay(this.$enabled, this.$onLeft, this.$onRight, this.$decomp, this.$computer, composer3, w0.j_2.volatile_(1));
                return pa.r_2.for_;
        }
    }
}
