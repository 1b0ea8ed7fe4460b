package app.home;

import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.coroutines.flow.NullaryFunction;
import app.lang.Unit;
import app.hud.MapSearchComposablesKt;

/**
 * DialogAction's modes that nothing constructs (above 2: MapSearchComposablesKt.searchEntry's), moved verbatim aside
 * from DialogAction.java (left out: the callee has no such form in the program). Mode 0 (HomeGuideScreen
 * .renderBackButton's restart) is back in DialogAction.
 */
final class DialogActionMovedCases {
    public final int mode;
    public final int flags;
    public final NullaryFunction onClick;

    DialogActionMovedCases(NullaryFunction onClick, int flags, int mode) {
        this.mode = mode;
        this.onClick = onClick;
        this.flags = flags;
    }

    public final Object invoke(Object obj, Object obj2) {
        switch (mode) {
            default:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changed4 = ComposerKt.updateChangedFlags(flags | 1);
                MapSearchComposablesKt.searchEntry(onClick, composer4, changed4);
                break;
        }
        return Unit.INSTANCE;
    }
}
