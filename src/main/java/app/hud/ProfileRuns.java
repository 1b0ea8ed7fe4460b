/*
 * Holds two ArrayLists, segments and isolated, and compares by value: equality and hashing
 * delegate to the lists. Two instances therefore match when both lists hold equal elements in the
 * same order.
 */
package app.hud;

import java.util.ArrayList;

public final class ProfileRuns {
    public final ArrayList isolated;
    public final ArrayList segments;

    public ProfileRuns(ArrayList list, ArrayList list2) {
        this.segments = list;
        this.isolated = list2;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return (other instanceof ProfileRuns) && this.segments.equals(((ProfileRuns) other).segments) && this.isolated.equals(((ProfileRuns) other).isolated);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash of segments is multiplied by 31 and the hash of isolated is added.
        return this.isolated.hashCode() + (this.segments.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ProfileRuns(segments=" + this.segments + ", isolated=" + this.isolated + ")";
    }
}
