package app.common;

/**
 * The app's restart lambdas over a modifier (an R8 lambda group), by kind: 8 composes the home guide's footer again
 * (HomeGuideScreen.renderFooter).
 */
public final class ModifierRestartBlock implements app.coroutines.flow.BinaryFunction {
    public final k1.k_2 modifier;
    public final int changed;
    public final int kind;

    public ModifierRestartBlock(k1.k_2 modifier, int changed, int kind) {
        this.modifier = modifier;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        if (kind != 8) {
            throw new IllegalStateException("ModifierRestartBlock kind " + kind);
        }
        app.home.HomeGuideScreen.renderFooter(modifier, (w0.i_2) composer, w0.j_2.volatile_(changed | 1));
        return pa.r_2.for_;
    }
}
