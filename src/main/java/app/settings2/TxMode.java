/*
 * Value type describing one transmitter mode by a label number and the stick numbers for roll,
 * pitch and throttle, with yaw fixed at 4 in hashCode and toString only; equals compares the four
 * stored fields.
 */
package app.settings2;

import app.playback.PlayerUtils;

/**
 * Stick assignment of one transmitter mode; yaw is always 4.
 */
public final class TxMode {
    public final int label;
    public final int roll;
    public final int pitch;
    public final int thr;

    public TxMode(int label, int roll, int pitch, int thr) {
        this.label = label;
        this.roll = roll;
        this.pitch = pitch;
        this.thr = thr;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof TxMode) {
            TxMode other = (TxMode) o;
            if (label == other.label && roll == other.roll && pitch == other.pitch && thr == other.thr) {
                return true;
            }
        }
        return false;
    }

    public final int getPitch() {
        return pitch;
    }

    @Override
    public final int hashCode() {
        // The hash folds label, roll, pitch and thr with multiplier 31, then adds
        // Integer.hashCode(4), which is 4, for the fixed yaw, so two modes equal by equals also
        // hash equally.
        int result = Integer.hashCode(label) * 31;
        int withRoll = PlayerUtils.hashAppend(this.roll, result, 31);
        int withPitch = PlayerUtils.hashAppend(pitch, withRoll, 31);
        int withThr = PlayerUtils.hashAppend(thr, withPitch, 31);
        return Integer.hashCode(4) + withThr;
    }

    public final int getRoll() {
        return roll;
    }

    @Override
    public final String toString() {
        return PlayerUtils.appendPairs("TxMode(label=", label, ", roll=", roll, ", pitch=").append(pitch).append(", thr=")
                .append(thr).append(", yaw=4)").toString();
    }

    public final int getThr() {
        return thr;
    }
}
