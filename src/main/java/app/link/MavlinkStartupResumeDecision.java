/*
 * Immutable pairing of a StartupAction with a forceRestart flag, compared by value, so two
 * decisions with the same action and flag are equal and hash alike.
 */
package app.link;

public final class MavlinkStartupResumeDecision {
    public final StartupAction action;
    public final boolean forceRestart;

    /**
     * The single-argument form leaves forceRestart false.
     */
    public MavlinkStartupResumeDecision(StartupAction action) {
        this.action = action;
        this.forceRestart = false;
    }

    public MavlinkStartupResumeDecision(StartupAction action, boolean forceRestart) {
        this.action = action;
        this.forceRestart = forceRestart;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof MavlinkStartupResumeDecision) && this.action == ((MavlinkStartupResumeDecision) obj).action && this.forceRestart == ((MavlinkStartupResumeDecision) obj).forceRestart;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields as 31 times the action's hash plus the flag's hash, which is
        // consistent with equals because equals compares the same two fields.
        return Boolean.hashCode(this.forceRestart) + (this.action.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "MavlinkStartupResumeDecision(action=" + this.action + ", forceRestart=" + this.forceRestart + ')';
    }
}
