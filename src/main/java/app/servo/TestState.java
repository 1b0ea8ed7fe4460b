/*
 * Immutable snapshot of which servo test controls are available: overall enable, stop, sweep and
 * stab. It also carries an optional ServoStatus note and a stabAlways flag. Equality and hashing
 * cover all six fields, and note may be null.
 */
package app.servo;

import app.playback.PlayerUtils;

public final class TestState {
    public final boolean enabled;
    public final boolean stopEnabled;
    public final boolean sweepEnabled;
    public final boolean stabEnabled;
    public final ServoStatus note;
    public final boolean stabAlways;

    public TestState(boolean enabled, boolean stopEnabled, boolean sweepEnabled, boolean stabEnabled, ServoStatus note, boolean stabAlways) {
        this.enabled = enabled;
        this.stopEnabled = stopEnabled;
        this.sweepEnabled = sweepEnabled;
        this.stabEnabled = stabEnabled;
        this.note = note;
        this.stabAlways = stabAlways;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TestState)) {
            return false;
        }
        TestState testState = (TestState) obj;
        // note is an enum, so comparing by identity is exact.
        if (this.enabled != testState.enabled || this.stopEnabled != testState.stopEnabled || this.sweepEnabled != testState.sweepEnabled || this.stabEnabled != testState.stabEnabled || this.note != testState.note) {
            return false;
        }
        return this.stabAlways == testState.stabAlways;
    }

    @Override
    public final int hashCode() {
        int hash = PlayerUtils.combineHash(PlayerUtils.combineHash(PlayerUtils.combineHash(Boolean.hashCode(this.enabled) * 31, 31, this.stopEnabled), 31, this.sweepEnabled), 31, this.stabEnabled);
        ServoStatus servoStatus = this.note;
        // A null note contributes 0. The fields fold in declaration order, multiplied by 31 at
        // each step, which keeps hashCode consistent with equals.
        return Boolean.hashCode(this.stabAlways) + ((hash + (servoStatus == null ? 0 : servoStatus.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        return "TestState(enabled=" + this.enabled + ", stopEnabled=" + this.stopEnabled + ", sweepEnabled=" + this.sweepEnabled + ", stabEnabled=" + this.stabEnabled + ", note=" + this.note + ", stabAlways=" + this.stabAlways + ")";
    }
}
