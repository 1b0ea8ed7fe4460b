/*
 * Value holder for one run of points with a closed flag and first and last bin indices, compared
 * and hashed on all four fields.
 */
package app.hud;

import java.util.ArrayList;

import app.playback.PlayerUtils;

public final class WallRun {
    public final boolean closed;
    public final int firstBin;
    public final int lastBin;
    public final ArrayList points;

    public WallRun(ArrayList points, boolean closed, int firstBin, int lastBin) {
        // The list is stored by reference, so changing it later changes the results of equals and
        // hashCode for this run.
        this.points = points;
        this.closed = closed;
        this.firstBin = firstBin;
        this.lastBin = lastBin;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof WallRun) {
                WallRun cpWallRun = (WallRun) obj;
                if (!this.points.equals(cpWallRun.points) || this.closed != cpWallRun.closed || this.firstBin != cpWallRun.firstBin || this.lastBin != cpWallRun.lastBin) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash folds points, closed, firstBin and lastBin in that order through PlayerUtils
        // helpers with multiplier 31, the same fields that equals compares.
        return Integer.hashCode(this.lastBin) + PlayerUtils.hashInt(this.firstBin, PlayerUtils.combineHash(this.points.hashCode() * 31, 31, this.closed), 31);
    }

    @Override
    public final String toString() {
        return "CpWallRun(points=" + this.points + ", closed=" + this.closed + ", firstBin=" + this.firstBin + ", lastBin=" + this.lastBin + ")";
    }

}
