package app.home;

import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.coroutines.flow.NullaryFunction;
import app.lang.Unit;
import app.hud.MapSearchComposablesKt;

/**
 * DialogAction's modes that nothing constructs (0: HomeGuideScreen.renderBackButton's restart, above 2:
 * MapSearchComposablesKt.searchEntry's), moved verbatim aside from DialogAction.java (left out: neither callee has
 * that form in the program).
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
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // In modes 0 and default, flags serves as changed bits with bit 0 forced on. In
                // modes 1 and 2 it is passed as a plain argument and the changed bits are just 1.
                int changed = ComposerKt.updateChangedFlags(flags | 1);
                HomeGuideScreen.renderBackButton(onClick, composer, changed);
                break;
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
