/*
 * Keeps every argument of one DualDial call so the composer can run that call again. invoke
 * ignores its own changed argument and reuses the stored flags instead.
 */
package lambdas;

import app.compose2.Composer;
import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.QuinaryFunction;
import app.hud.CpWallCompass;
import kotlin.Unit;
import ui.Modifier;

/** Restart lambda of CpWallCompass.DualDial: composes it again with the same arguments. */
public final class DualDialRestartLambda implements BinaryFunction {
    private final BinaryFunction left;
    private final BinaryFunction right;
    private final Modifier modifier;
    private final boolean hideLeft;
    private final QuinaryFunction content;
    /**
     * These are the changed bits of the original call, reused unchanged on every restart.
     */
    private final int changeFlags;

    public DualDialRestartLambda(BinaryFunction left, BinaryFunction right, Modifier modifier, boolean hideLeft,
            QuinaryFunction content, int changeFlags) {
        this.left = left;
        this.right = right;
        this.modifier = modifier;
        this.hideLeft = hideLeft;
        this.content = content;
        this.changeFlags = changeFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The lowest bit is set with changeFlags | 1 before the flags go through w0.j_2.volatile_.
        // The result is then passed to DualDial together with the stored arguments.
        CpWallCompass.DualDial(left, right, modifier, hideLeft, content, (Composer) composer,
                w0.j_2.volatile_(changeFlags | 1));
        return Unit.INSTANCE;
    }
}
