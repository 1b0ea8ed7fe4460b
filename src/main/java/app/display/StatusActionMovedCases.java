package app.display;

import app.compose2.Composer;
import app.compose2.ComposerKt;

import app.feedback.FeedbackComposablesKt;

/**
 * StatusAction's other kind (the feedback screen's subtitle; nothing in the build constructs it and
 * app.feedback.FeedbackComposablesKt is declared nowhere), moved aside verbatim from StatusAction.java (left out).
 */
final class StatusActionMovedCases {
    final int kind;
    final String tag;
    final long timestamp;

    StatusActionMovedCases(int kind, long timestamp, String tag) {
        this.kind = kind;
        this.tag = tag;
        this.timestamp = timestamp;
    }

    Object invoke(Object arg1, Object arg2) {
        switch (kind) {
            default:
                ((Integer) arg2).getClass();
                FeedbackComposablesKt.feedbackSubtitle(tag, timestamp, (Composer) arg1, ComposerKt.changedFlags(1));
                break;
        }
        return null;
    }
}
