/*
 * Keeps the arguments of one AnimatedLogo call and makes that call again with whatever composer
 * invoke is given.
 */
package app.map;

/** Restart lambda of VideoOverlayKt.AnimatedLogo (both of its return paths): the same call again. */
public final class AnimatedLogoRestart implements app.coroutines.flow.BinaryFunction {
    public final k1.k_2 modifier;
    public final boolean warningText;
    public final s.f1_2 padding;
    public final int changed;

    public AnimatedLogoRestart(k1.k_2 modifier, boolean warningText, s.f1_2 padding, int changed, int kind) {
        this.modifier = modifier;
        this.warningText = warningText;
        this.padding = padding;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        // The lowest bit of changed is forced on before it is passed, so 4 becomes 5 and 5 stays
        // 5; the second invoke argument is not read.
        VideoOverlayKt.AnimatedLogo(modifier, warningText, padding, (w0.i_2) composer, w0.j_2.volatile_(changed | 1));
        return pa.r_2.for_;
    }
}
