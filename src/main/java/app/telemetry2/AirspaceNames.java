/*
 * Immutable-style wrapper that makes a set of airspace names usable as an OutcomeStatus, with
 * equality, hash code and text all taken from the wrapped set.
 */
package app.telemetry2;

import java.util.Set;

public final class AirspaceNames implements OutcomeStatus {
    public final Set names;

    public AirspaceNames(Set set) {
        names = set;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof AirspaceNames && names.equals(((AirspaceNames) obj).names);
        }
        return true;
    }

    public final int hashCode() {

        return names.hashCode();
    }

    public final String toString() {
        return "Airspace(names=" + names + ")";
    }
}
