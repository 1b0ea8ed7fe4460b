/*
 * Describes how one servo parameter is displayed: its unit, its decimal places, a multiplier
 * applied to raw values, and whether a slider is offered. Instances compare by value. The
 * three-argument constructor derives the scale and the slider from a flag word.
 */
package app.servo;

import app.playback.PlayerUtils;

public final class ServoField {
    public final Unit unit;
    public final int decimals;
    public final float scale;
    public final boolean slider;

    public ServoField(Unit unit, int decimals, float scale, boolean slider) {
        this.unit = unit;
        this.decimals = decimals;
        this.scale = scale;
        this.slider = slider;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ServoField)) {
                return false;
            }
            ServoField servoField = (ServoField) obj;
            // Float.compare counts two NaN scales as equal and 0.0 and -0.0 as different, unlike
            // ==.
            if (this.unit != servoField.unit || this.decimals != servoField.decimals || Float.compare(this.scale, servoField.scale) != 0 || this.slider != servoField.slider) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the same four fields that equals compares, so equal fields give equal hashes.
        return Boolean.hashCode(this.slider) + PlayerUtils.hashFloat(PlayerUtils.hashInt(this.decimals, this.unit.hashCode() * 31, 31), this.scale, 31);
    }

    @Override
    public final String toString() {
        return "Field(unit=" + this.unit + ", decimals=" + this.decimals + ", scale=" + this.scale + ", slider=" + this.slider + ")";
    }

    // Bit 4 of flags keeps the scale at 1, bit 8 turns the slider off.
    public ServoField(Unit unit, int decimals, int flags) {
        // Example: flags 12 gives scale 1 and no slider, flags 8 gives scale 100 and no slider,
        // and flags 0 gives scale 100 with a slider.
        this(unit, decimals, (flags & 4) != 0 ? 1.0f : 100.0f, (flags & 8) == 0);
    }
}
