package app.home;

import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.lang.Unit;

/**
 * ActionRunner's mode 1 (HomeGuide2.showGuide's restart), moved verbatim aside from ActionRunner.java until
 * HomeGuide2 comes in (left out: it calls HomeGuide2). Put it back as ActionRunner's default case then.
 */
final class ActionRunnerMovedCases {
    public final int mode;
    public final Button2 button;
    public final k1.k_2 content;

    ActionRunnerMovedCases(Button2 button2, k1.k_2 modifier2, int i, int i2) {
        this.mode = i2;
        this.button = button2;
        this.content = modifier2;
    }

    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changed2 = ComposerKt.updateChangedFlags(49);
                HomeGuide2.showGuide(this.button, this.content, composer2, changed2);
                break;
        }
        return Unit.INSTANCE;
    }
}
