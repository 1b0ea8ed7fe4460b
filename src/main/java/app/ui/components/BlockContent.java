/*
 * Two-argument composable callback whose behaviour is picked by id. The (NullaryFunction, String)
 * constructor sets id 0 and the (String, NullaryFunction, int) constructor sets id 1. With id 0,
 * invoke reads its arguments as a Composer and a changed-bits integer and emits a text button
 * whose content is a remembered lambda over the label. With id 1 it passes the label and click
 * callback to CompanionScreens.actionButton. Both paths return Unit.
 */
package app.ui.components;

import app.compose2.Composer;
import app.compose2.ComposerKt;
import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.NullaryFunction;
import app.lang.Unit;
import app.motor.ButtonGroup;
import app.settings2.CompanionScreens;
import app.store2.ComposableLambdaKt;
import app.store2.OptionalContent;

public final class BlockContent implements BinaryFunction {
    public final int id;
    public final NullaryFunction onClick;
    public final String label;

    public BlockContent(NullaryFunction nullaryFunction, String str) {
        this.id = 0;
        this.onClick = nullaryFunction;
        this.label = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    // The body runs when the force bit is set or the two low bits are not 2.
                    // Otherwise the composer jumps to the group end so its slot table stays
                    // aligned.
                    if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                        // The fixed key lets the composer find the same remembered lambda on each
                        // recomposition; the label goes into a ContentSlotFactory built with id 1.
                        OptionalContent composableLambda = ComposableLambdaKt.rememberComposableLambda(65833288,
                                new ContentSlotFactory(this.label, 1), composer);
                        ButtonGroup.textButton(this.onClick, null, false, null, null, composableLambda, composer,
                                1572864, 62);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    // This path ignores obj2, so its flags come from a constant, not the caller's
                    // bits.
                    int flags = ComposerKt.updateChangedFlags(49);
                    CompanionScreens.actionButton(this.label, this.onClick, composer, flags);
                    return Unit.INSTANCE;
                }
        }
    }

    public BlockContent(String str, NullaryFunction nullaryFunction, int i) {
        this.id = 1;
        this.label = str;
        this.onClick = nullaryFunction;
    }
}
