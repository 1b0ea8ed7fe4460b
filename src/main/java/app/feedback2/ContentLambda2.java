/*
 * Captures every argument for one feedbackForm call in final fields and replays that call each
 * time invoke runs with a Composer and an Integer, returning Unit. The stored flags are not passed
 * through unchanged: invoke sets their lowest bit and passes the result through updateChangedFlags
 * first.
 */
package app.feedback2;

import app.compose2.Composer;
import app.compose2.ComposerKt;
import core.Unit;
import app.coroutines.flow.BinaryFunction;
import app.coroutines.flow.NullaryFunction;
import app.coroutines.flow.UnaryFunction;
import app.feedback.FeedbackComposablesKt;
import app.telemetry2.FeedbackType;
import app.telemetry2.SendResult;

public final class ContentLambda2 implements BinaryFunction {
    @Override // app.coroutines.flow.BinaryFunction
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // For example, stored flags 6 become 7 before updateChangedFlags, while flags that already
        // have bit 0 set, such as 5, are left as they are by the OR.
        int realFlags = ComposerKt.updateChangedFlags(flags | 1);
        FeedbackComposablesKt.feedbackForm(layout, enabled, shape, onClick, content, onLongClick, composer, realFlags);
        return Unit.INSTANCE;
    }

    public ContentLambda2(FeedbackType layout2, boolean enabled2, SendResult shape2, NullaryFunction onClick2, UnaryFunction content2, NullaryFunction onLongClick2, int fl, int id) {
        this.switchId = id;
        layout = layout2;
        enabled = enabled2;
        shape = shape2;
        onClick = onClick2;
        content = content2;
        onLongClick = onLongClick2;
        flags = fl;
    }
    public final UnaryFunction content;
    public final NullaryFunction onClick;
    public final int flags;
    public final NullaryFunction onLongClick;
    public final boolean enabled;
    public final FeedbackType layout;
    public final int switchId;
    public final SendResult shape;
}
