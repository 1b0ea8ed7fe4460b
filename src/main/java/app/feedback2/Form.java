/*
 * Immutable CommandResult that carries one FeedbackType; equality, hash and text all come from
 * that kind alone.
 */
package app.feedback2;

import app.telemetry2.FeedbackType;

public final class Form implements CommandResult {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Form)) {
            return false;
        }
        // Kinds are compared by reference, so two Forms holding the same kind instance are equal.
        return kind == ((Form) obj).kind;
    }

    @Override
    public final int hashCode() {
        return kind.hashCode();
    }

    @Override
    public final String toString() {
        return "Form(kind=" + kind + ")";
    }

    public Form(FeedbackType feedbackType) {
        this.kind = feedbackType;
    }

    public final FeedbackType kind;
}
