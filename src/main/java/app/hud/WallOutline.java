/*
 * Immutable value pairing a list of wall runs with a steps object, equal when both are equal by
 * content.
 */
package app.hud;

import java.util.List;

public final class WallOutline {
    public final List runs;
    public final Object steps;

    /** runs under the name the obstacle renderer reads */
    public final List wallRuns;

    /**
     * runs and wallRuns are the same list object; equals, hashCode and toString read only runs and
     * steps, and a null in either makes equals and hashCode throw.
     */
    public WallOutline(List steps, List steps2) {
        this.runs = steps;
        this.wallRuns = steps;
        this.steps = steps2;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (!(other instanceof WallOutline)) {
                return false;
            } else {
                WallOutline cpWallOutline = (WallOutline) other;
                if (!this.runs.equals(cpWallOutline.runs)) {
                    return false;
                } else if (!this.steps.equals(cpWallOutline.steps)) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    @Override
    public final int hashCode() {
        // Example: a runs hash of 2 and a steps hash of 5 give 31 * 2 + 5 = 67.
        return 31 * this.runs.hashCode() + this.steps.hashCode();
    }

    @Override
    public final String toString() {
        return "CpWallOutline(runs=" + this.runs + ", steps=" + this.steps + ")";
    }
}
