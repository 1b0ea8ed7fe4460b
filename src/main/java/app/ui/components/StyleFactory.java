/*
 * Builds slider and switch color sets in which each recognised bit of the trailing int replaces
 * one caller color with a theme-derived default. Every remaining slot is filled from the theme
 * regardless of the bits.
 */
package app.ui.components;

import app.ui.theme.ThemeColors;

public final class StyleFactory {
    /**
     * Bits 1, 2 and 4 replace active, disabled and track. Bit 32 sets label to primary. Bits 64
     * and 128 set value and tick to secondary through r1.n_2.try_(0.5f, …). Bits 8 and 16 are not
     * read. With mask 5, active becomes surface, track becomes onSurface, and disabled keeps the
     * caller's color.
     */
    public static SliderColors createRotorStyle(long active, long disabled, long track, long label, long value, long tick, int mask) {
        long activeColor = (mask & 1) != 0 ? ThemeColors.surface : active;
        long disabledColor = (mask & 2) != 0 ? ThemeColors.surface : disabled;
        long trackColor = (mask & 4) != 0 ? ThemeColors.onSurface : track;
        // The outline, onSurface and the last two slots do not depend on the mask.
        long outline = r1.n_2.try_(0.5f, ThemeColors.outline);
        long onSurface = ThemeColors.onSurface;
        if ((mask & 32) != 0) {
            label = ThemeColors.primary;
        }
        long secondary = (mask & 64) != 0 ? r1.n_2.try_(0.5f, ThemeColors.secondary) : value;
        if ((mask & 128) != 0) {
            tick = r1.n_2.try_(0.5f, ThemeColors.secondary);
        }
        return new SliderColors(activeColor, disabledColor, trackColor, outline, onSurface, label, secondary, tick, ThemeColors.primary, r1.n_2.try_(0.5f, onSurface));
    }

    /**
     * Bits 1, 2, 8, 16 and 32 replace thumbColor, trackCheckedColor, trackUncheckedColor,
     * uncheckedThumbColor and checkedThumbColor, in that order. Bit 4 is not read. The third slot
     * is always r1.n_2.catch_, and primary fills two slots.
     */
    public static SwitchColors createMotorStyle(long thumbColor, long trackCheckedColor, long trackUncheckedColor, long uncheckedThumbColor, long checkedThumbColor, int flags) {
        long thumb = (flags & 1) != 0 ? ThemeColors.surface : thumbColor;
        if ((flags & 2) != 0) {
            trackCheckedColor = r1.n_2.try_(0.5f, ThemeColors.surface);
        }
        long transparent = r1.n_2.catch_;
        if ((flags & 8) != 0) {
            trackUncheckedColor = ThemeColors.error;
        }
        long secondary = (flags & 16) != 0 ? ThemeColors.secondary : uncheckedThumbColor;
        long onSurface = (flags & 32) != 0 ? ThemeColors.onSurface : checkedThumbColor;
        long primary = ThemeColors.primary;
        long fadedSecondary = r1.n_2.try_(0.5f, ThemeColors.secondary);
        return new SwitchColors(thumb, trackCheckedColor, transparent, trackUncheckedColor, secondary, onSurface, primary, fadedSecondary, primary, r1.n_2.try_(0.5f, ThemeColors.secondary), r1.n_2.try_(0.5f, ThemeColors.onSurface));
    }
}
