/*
 * Captures a button and a content value, and when invoked as a restart callback with a composer
 * and an int, calls back into one of two composables picked by mode; every call ends by returning
 * Unit.INSTANCE.
 */
package app.home;

import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.coroutines.flow.BinaryFunction;
import app.lang.Unit;

/**
 * Restart lambda. Mode 0 re-invokes ArmingGuideContent.guideContent; any other mode re-invokes HomeGuide2.showGuide with
 * the same button and content.
 */
public final class ActionRunner implements BinaryFunction {
    public final int mode;
    public final Button2 button;
    public final k1.k_2 content;

    public ActionRunner(Button2 button2, k1.k_2 modifier2, int i, int i2) {
        this.mode = i2;
        this.button = button2;
        this.content = modifier2;
    }

    @Override // app.coroutines.flow.BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The incoming int is only null-checked through getClass; the changed flags passed
                // on come from the fixed value 49 instead.
                int changed = ComposerKt.updateChangedFlags(49);
                // Only this branch casts content to ui.UiModifier, so a content of another type
                // throws ClassCastException here.
                ArmingGuideContent.guideContent(this.button, (ui.UiModifier) this.content, composer, changed);
                break;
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
