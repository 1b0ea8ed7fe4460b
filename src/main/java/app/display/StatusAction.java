package app.display;

import app.compose2.Composer;
import app.compose2.ComposerKt;

import app.coroutines.flow.BinaryFunction;

import Kotlin.Unit;

/**
 * kind 0 renders titleRow; the other kind (feedbackSubtitle) waits in StatusActionMovedCases. The first
 * constructor argument is ignored.
 */
public final class StatusAction implements BinaryFunction {

    public final int kind;
    public final String tag;
    public final long timestamp;

    public StatusAction(int unused, int kind, long timestamp, String tag) {
        this.kind = kind;
        this.tag = tag;
        this.timestamp = timestamp;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        switch (kind) {
            case 0:
                ((Integer) arg2).getClass();
                StatusRowsKt.titleRow(tag, timestamp, (Composer) arg1, ComposerKt.changedFlags(1));
                break;
            default:
                // The other kind (the feedback screen's subtitle, FeedbackComposablesKt, still out) waits in
                // StatusActionMovedCases.
                throw new IllegalArgumentException("StatusAction kind " + kind + " is in StatusActionMovedCases");
        }
        return Unit.INSTANCE;
    }

}
