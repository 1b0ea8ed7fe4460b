/*
 * Restart callback that re-runs either a back-button composable or a background video player
 * composable with a stored callback and int, chosen by mode, and returns Unit.
 */
package app.home;

import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.NullaryFunction;
import app.lang.Unit;

public final class DialogAction implements BinaryFunction {
    public final int mode;
    public final int flags;
    public final db.l_2 onClick;

    public DialogAction(int flags, db.l_2 onClick, int ignored, int mode) {
        this.mode = mode;
        this.flags = flags;
        this.onClick = onClick;
    }

    /**
     * Fills the same three fields as the other constructor, taking the callback first and the int
     * second.
     */
    public DialogAction(NullaryFunction onClick, int flags, int mode) {
        this.mode = mode;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override // app.coroutines.flow.BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        switch (mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Mode 0 forces the lowest bit on before updateChangedFlags; stored flags 6 become
                // 7, while 7 stays 7.
                int changed = ComposerKt.updateChangedFlags(flags | 1);
                HomeGuideScreen.renderBackButton(onClick, composer, changed);
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changed2 = ComposerKt.updateChangedFlags(1);
                // Modes 1 and 2 make the identical call: the stored int goes in as
                // BackgroundVideoPlayer's first argument, and the changed flags come from the
                // constant 1.
                HomeScreenKt2.BackgroundVideoPlayer(flags, onClick, composer2, changed2);
                break;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changed3 = ComposerKt.updateChangedFlags(1);
                HomeScreenKt2.BackgroundVideoPlayer(flags, onClick, composer3, changed3);
                break;
            default:
                // modes above 2 (MapSearchComposablesKt.searchEntry): nothing constructs them; they stand in
                // DialogActionMovedCases
                throw new IllegalStateException("DialogAction mode " + mode);
        }
        return Unit.INSTANCE;
    }
}
