/*
 * Immutable value type holding ten packed color longs for a slider: thumb, active and inactive
 * track, and active and inactive tick, once for the enabled state and once for the disabled state.
 * Equality compares all ten fields through ColorUtils.colorEquals, hashCode folds all ten into one
 * int, and toString renders each one through ColorUtils.colorToString. Adding a color field means
 * changing the constructor and all three of these methods, or equal instances could hash or print
 * differently.
 */
package app.ui.components;

import app.playback.PlayerUtils;
import app.text2.Helpers;
import graphics.ColorUtils;

public final class SliderColors {
    public final long thumbColor;
    public final long activeTrackColor;
    public final long inactiveTrackColor;
    public final long activeTickColor;
    public final long inactiveTickColor;
    /**
     * The five disabled fields mirror the five enabled fields one for one and are compared, hashed
     * and printed in the same order.
     */
    public final long disabledThumbColor;
    public final long disabledActiveTrackColor;
    public final long disabledInactiveTrackColor;
    public final long disabledActiveTickColor;
    public final long disabledInactiveTickColor;

    public SliderColors(long thumbColor, long activeTrackColor, long inactiveTrackColor, long activeTickColor,
            long inactiveTickColor, long disabledThumbColor, long disabledActiveTrackColor,
            long disabledInactiveTrackColor, long disabledActiveTickColor, long disabledInactiveTickColor) {
        this.thumbColor = thumbColor;
        this.activeTrackColor = activeTrackColor;
        this.inactiveTrackColor = inactiveTrackColor;
        this.activeTickColor = activeTickColor;
        this.inactiveTickColor = inactiveTickColor;
        this.disabledThumbColor = disabledThumbColor;
        this.disabledActiveTrackColor = disabledActiveTrackColor;
        this.disabledInactiveTrackColor = disabledInactiveTrackColor;
        this.disabledActiveTickColor = disabledActiveTickColor;
        this.disabledInactiveTickColor = disabledInactiveTickColor;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity shortcut; the instanceof test below also returns false for null.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SliderColors)) {
            return false;
        }
        SliderColors other = (SliderColors) obj;
        // Fields are compared in declaration order and the first mismatch returns false. For
        // example, two instances that differ only in disabledInactiveTickColor pass nine checks
        // and fail on the last.
        if (!ColorUtils.colorEquals(thumbColor, other.thumbColor)) {
            return false;
        }
        if (!ColorUtils.colorEquals(activeTrackColor, other.activeTrackColor)) {
            return false;
        }
        if (!ColorUtils.colorEquals(inactiveTrackColor, other.inactiveTrackColor)) {
            return false;
        }
        if (!ColorUtils.colorEquals(activeTickColor, other.activeTickColor)) {
            return false;
        }
        if (!ColorUtils.colorEquals(inactiveTickColor, other.inactiveTickColor)) {
            return false;
        }
        if (!ColorUtils.colorEquals(disabledThumbColor, other.disabledThumbColor)) {
            return false;
        }
        if (!ColorUtils.colorEquals(disabledActiveTrackColor, other.disabledActiveTrackColor)) {
            return false;
        }
        if (!ColorUtils.colorEquals(disabledInactiveTrackColor, other.disabledInactiveTrackColor)) {
            return false;
        }
        if (!ColorUtils.colorEquals(disabledActiveTickColor, other.disabledActiveTickColor)) {
            return false;
        }
        if (!ColorUtils.colorEquals(disabledInactiveTickColor, other.disabledInactiveTickColor)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashSeed = ColorUtils.hashSeed;
        // Starts from Long.hashCode(thumbColor) times 31, then folds the eight colors from
        // activeTrackColor through disabledActiveTickColor, in declaration order, each through
        // hashLong with 31 as its middle argument. The innermost call therefore takes
        // activeTrackColor.
        int hash = PlayerUtils.hashLong(PlayerUtils.hashLong(PlayerUtils.hashLong(PlayerUtils.hashLong(PlayerUtils.hashLong(PlayerUtils.hashLong(PlayerUtils.hashLong(PlayerUtils.hashLong(Long.hashCode(thumbColor)
                * 31, 31, activeTrackColor), 31, this.inactiveTrackColor), 31, activeTickColor), 31, inactiveTickColor), 31,
                disabledThumbColor), 31, disabledActiveTrackColor), 31, disabledInactiveTrackColor), 31,
                disabledActiveTickColor);
        // The tenth color's hash is added directly to the folded value instead of going through
        // hashLong.
        return Long.hashCode(disabledInactiveTickColor) + hash;
    }

    @Override
    public final String toString() {
        // All ten strings are computed before any appending, in field order.
        String thumbStr = ColorUtils.colorToString(thumbColor);
        String activeTrackStr = ColorUtils.colorToString(activeTrackColor);
        String inactiveTrackStr = ColorUtils.colorToString(inactiveTrackColor);
        String activeTickStr = ColorUtils.colorToString(activeTickColor);
        String inactiveTickStr = ColorUtils.colorToString(inactiveTickColor);
        String disabledThumbStr = ColorUtils.colorToString(disabledThumbColor);
        String disabledActiveTrackStr = ColorUtils.colorToString(disabledActiveTrackColor);
        String disabledInactiveTrackStr = ColorUtils.colorToString(disabledInactiveTrackColor);
        String disabledActiveTickStr = ColorUtils.colorToString(disabledActiveTickColor);
        String disabledInactiveTickStr = ColorUtils.colorToString(disabledInactiveTickColor);
        // The printed label reads DrtSliderColors, not the class name. Pieces alternate between
        // label and value, and each builder call ends on the label whose value opens the next
        // call, so inserting a field means moving the following label too.
        StringBuilder builder = Helpers.buildFive("DrtSliderColors(thumbColor=", thumbStr, ", activeTrackColor=", activeTrackStr,
                ", inactiveTrackColor=");
        Helpers.appendAll(builder, inactiveTrackStr, ", activeTickColor=", activeTickStr, ", inactiveTickColor=");
        Helpers.appendAll(builder, inactiveTickStr, ", disabledThumbColor=", disabledThumbStr, ", disabledActiveTrackColor=");
        Helpers.appendAll(builder, disabledActiveTrackStr, ", disabledInactiveTrackColor=", disabledInactiveTrackStr, ", disabledActiveTickColor=");
        // Closes with the last two values and the closing parenthesis.
        return builder.append(disabledActiveTickStr).append(", disabledInactiveTickColor=").append(disabledInactiveTickStr).append(")").toString();
    }
}
