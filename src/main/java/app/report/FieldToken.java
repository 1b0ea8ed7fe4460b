/*
 * Wraps one non-null SummaryField as a Fragment, with equality and hashing based only on that
 * field.
 */
package app.report;

import java.util.Objects;

public final class FieldToken implements Fragment {

    public final SummaryField token;

    public FieldToken(SummaryField token) {
        super();
        this.token = Objects.requireNonNull(token);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FieldToken that)) return false;

        // Fields are compared by reference, so two tokens match only when they hold the same
        // SummaryField object.
        return token == that.token;
    }

    @Override
    public int hashCode() {
        return token.hashCode();
    }

    @Override
    public String toString() {
        return "Token(token=" + token + ")";
    }

}
