/*
 * Holds an immutable set of eleven packed colours for a switch, covering the checked, unchecked
 * and disabled states, with value equality, a hash and a readable string form. equals, hashCode
 * and toString all walk the fields in declaration order, so a new colour must be added to the
 * constructor and to all three methods together.
 */
package app.ui.components;

import app.text2.Helpers;
import app.playback.PlayerUtils;
import app.graphics.ColorUtils;

public final class SwitchColors {
    /**
     * The checked, unchecked and disabled groups each carry thumb and track colours. Borders
     * differ: there are separate checked and unchecked borders, but a single disabledBorderColor
     * covers the disabled case with no checked or unchecked split.
     */
    public final long checkedThumbColor;

    public final long checkedTrackColor;

    public final long checkedBorderColor;

    public final long uncheckedThumbColor;

    public final long uncheckedTrackColor;

    public final long uncheckedBorderColor;

    public final long disabledCheckedThumbColor;

    public final long disabledCheckedTrackColor;

    public final long disabledUncheckedThumbColor;

    public final long disabledUncheckedTrackColor;

    public final long disabledBorderColor;

    @Override
    public final boolean equals(Object obj) {
        // This is an identity shortcut. Any object that is not a SwitchColors, including null, is
        // unequal because instanceof is false for null.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SwitchColors)) {
            return false;
        }
        SwitchColors switchColors = (SwitchColors) obj;
        // Colours are compared with ColorUtils.sameColor rather than ==, one field at a time,
        // returning false at the first difference.
        if (!ColorUtils.sameColor(this.checkedThumbColor, switchColors.checkedThumbColor)) {
            return false;
        }
        if (!ColorUtils.sameColor(this.checkedTrackColor, switchColors.checkedTrackColor)) {
            return false;
        }
        if (!ColorUtils.sameColor(this.checkedBorderColor, switchColors.checkedBorderColor)) {
            return false;
        }
        if (!ColorUtils.sameColor(this.uncheckedThumbColor, switchColors.uncheckedThumbColor)) {
            return false;
        }
        if (!ColorUtils.sameColor(this.uncheckedTrackColor, switchColors.uncheckedTrackColor)) {
            return false;
        }
        if (!ColorUtils.sameColor(this.uncheckedBorderColor, switchColors.uncheckedBorderColor)) {
            return false;
        }
        if (!ColorUtils.sameColor(this.disabledCheckedThumbColor, switchColors.disabledCheckedThumbColor)) {
            return false;
        }
        if (!ColorUtils.sameColor(this.disabledCheckedTrackColor, switchColors.disabledCheckedTrackColor)) {
            return false;
        }
        if (!ColorUtils.sameColor(this.disabledUncheckedThumbColor, switchColors.disabledUncheckedThumbColor)) {
            return false;
        }
        if (!ColorUtils.sameColor(this.disabledUncheckedTrackColor, switchColors.disabledUncheckedTrackColor)) {
            return false;
        }
        if (!ColorUtils.sameColor(this.disabledBorderColor, switchColors.disabledBorderColor)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash starts from Long.hashCode(checkedThumbColor) times 31 and nests
        // PlayerUtils.hashLong, with multiplier 31, over the next nine colours in declaration
        // order. It then adds Long.hashCode(disabledBorderColor) outside the chain. All eleven
        // fields that equals compares are included, and reordering them changes the result.
        return Long.hashCode(this.disabledBorderColor) + PlayerUtils.hashLong(PlayerUtils.hashLong(PlayerUtils.hashLong(PlayerUtils.hashLong(PlayerUtils.hashLong(PlayerUtils.hashLong(PlayerUtils.hashLong(PlayerUtils.hashLong(PlayerUtils.hashLong(Long.hashCode(this.checkedThumbColor) * 31, 31, this.checkedTrackColor), 31, this.checkedBorderColor), 31, this.uncheckedThumbColor), 31, this.uncheckedTrackColor), 31, this.uncheckedBorderColor), 31, this.disabledCheckedThumbColor), 31, this.disabledCheckedTrackColor), 31, this.disabledUncheckedThumbColor), 31, this.disabledUncheckedTrackColor);
    }

    @Override
    public final String toString() {
        // All eleven colour strings are formatted first and then stitched together with their
        // labels in five builder calls.
        String thumbChecked = ColorUtils.colorToString(this.checkedThumbColor);
        String trackChecked = ColorUtils.colorToString(this.checkedTrackColor);
        String borderChecked = ColorUtils.colorToString(this.checkedBorderColor);
        String thumbUnchecked = ColorUtils.colorToString(this.uncheckedThumbColor);
        String trackUnchecked = ColorUtils.colorToString(this.uncheckedTrackColor);
        String borderUnchecked = ColorUtils.colorToString(this.uncheckedBorderColor);
        String thumbDisabledChecked = ColorUtils.colorToString(this.disabledCheckedThumbColor);
        String trackDisabledChecked = ColorUtils.colorToString(this.disabledCheckedTrackColor);
        String thumbDisabledUnchecked = ColorUtils.colorToString(this.disabledUncheckedThumbColor);
        String trackDisabledUnchecked = ColorUtils.colorToString(this.disabledUncheckedTrackColor);
        String border = ColorUtils.colorToString(this.disabledBorderColor);
        // The text opens with the literal prefix DrtSwitchColors( and lists each field as
        // name=value, separated by commas. Pieces are passed in output order, alternating value
        // and next label, and appendPair closes the text with the border value and a parenthesis.
        StringBuilder tlString = Helpers.newBuilder("DrtSwitchColors(checkedThumbColor=", thumbChecked, ", checkedTrackColor=", trackChecked, ", checkedBorderColor=");
        Helpers.appendAll(tlString, borderChecked, ", uncheckedThumbColor=", thumbUnchecked, ", uncheckedTrackColor=");
        Helpers.appendAll(tlString, trackUnchecked, ", uncheckedBorderColor=", borderUnchecked, ", disabledCheckedThumbColor=");
        Helpers.appendAll(tlString, thumbDisabledChecked, ", disabledCheckedTrackColor=", trackDisabledChecked, ", disabledUncheckedThumbColor=");
        Helpers.appendAll(tlString, thumbDisabledUnchecked, ", disabledUncheckedTrackColor=", trackDisabledUnchecked, ", disabledBorderColor=");
        return Helpers.appendPair(tlString, border, ")");
    }

    /**
     * The arguments map one to one onto the fields in the same order and are stored as given, with
     * no checking.
     */
    public SwitchColors(long checkedThumbColor, long checkedTrackColor, long checkedBorderColor, long uncheckedThumbColor, long uncheckedTrackColor, long uncheckedBorderColor, long disabledCheckedThumbColor, long disabledCheckedTrackColor, long disabledUncheckedThumbColor, long disabledUncheckedTrackColor, long disabledBorderColor) {
        this.checkedThumbColor = checkedThumbColor;
        this.checkedTrackColor = checkedTrackColor;
        this.checkedBorderColor = checkedBorderColor;
        this.uncheckedThumbColor = uncheckedThumbColor;
        this.uncheckedTrackColor = uncheckedTrackColor;
        this.uncheckedBorderColor = uncheckedBorderColor;
        this.disabledCheckedThumbColor = disabledCheckedThumbColor;
        this.disabledCheckedTrackColor = disabledCheckedTrackColor;
        this.disabledUncheckedThumbColor = disabledUncheckedThumbColor;
        this.disabledUncheckedTrackColor = disabledUncheckedTrackColor;
        this.disabledBorderColor = disabledBorderColor;
    }
}
