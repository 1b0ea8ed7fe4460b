/*
 * Value holder for whether a MAVLink session start should proceed, together with its generation
 * number, connection settings and duplicate flag, compared and hashed field by field.
 */
package app.link;

import app.playback.PlayerUtils;
import com.seldetec.drtview.mavlink.transport.ConnectionConfig;

/**
 * Outcome of a request to start the MAVLink session.
 */
public final class MavlinkStartDecision {
    public final boolean shouldStart;
    public final long generation;
    public final ConnectionConfig config;
    public final boolean duplicate;

    public MavlinkStartDecision(boolean shouldStart, long generation, ConnectionConfig config, boolean duplicate) {
        this.shouldStart = shouldStart;
        this.generation = generation;
        this.config = config;
        this.duplicate = duplicate;
    }

    @Override
    public final boolean equals(Object o) {
        // Equal only when all four fields match; config is compared with its own equals, so it
        // must not be null here or in hashCode.
        if (this != o) {
            if (o instanceof MavlinkStartDecision) {
                MavlinkStartDecision other = (MavlinkStartDecision) o;
                if (shouldStart == other.shouldStart && generation == other.generation
                        && config.equals(other.config) && duplicate == other.duplicate) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the same four fields in the same order with a multiplier of 31, so decisions
        // that are equal also hash alike.
        int hash = PlayerUtils.hashLong(Boolean.hashCode(shouldStart) * 31, 31, generation);
        int i = (config.hashCode() + hash) * 31;
        return Boolean.hashCode(duplicate) + i;
    }

    @Override
    public final String toString() {
        return "MavlinkStartDecision(shouldStart=" + shouldStart + ", generation=" + generation + ", config=" + config
                + ", duplicate=" + duplicate + ")";
    }
}
