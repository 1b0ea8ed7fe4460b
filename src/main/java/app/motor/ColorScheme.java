/*
 * Immutable set of sixteen color values stored as longs, with value equality. equals compares
 * every field through ColorUtils.colorEquals, and hashCode folds the same sixteen fields in
 * declaration order. Adding or removing a field means updating the constructor, equals and
 * hashCode together, so that both methods cover the same fields.
 */
package app.motor;

import graphics.ColorUtils;
import app.playback.PlayerUtils;

public final class ColorScheme {
    /**
     * Each field holds one color as a long, and equality and hashing treat all sixteen alike, with
     * none skipped.
     */
    public final long primary;
    public final long onPrimary;
    public final long secondary;
    public final long onSecondary;
    public final long tertiary;
    public final long onTertiary;
    public final long background;
    public final long onBackground;
    public final long surface;
    public final long onSurface;
    public final long error;
    public final long onError;
    public final long primaryContainer;
    public final long onPrimaryContainer;
    public final long outline;
    public final long scrim;

    /**
     * All sixteen parameters are long, so the compiler cannot catch two swapped arguments. Callers
     * must follow this order exactly, with primary first and scrim last.
     */
    public ColorScheme(long primary,
                       long onPrimary,
                       long secondary,
                       long onSecondary,
                       long tertiary,
                       long onTertiary,
                       long background,
                       long onBackground,
                       long surface,
                       long onSurface,
                       long error,
                       long onError,
                       long primaryContainer,
                       long onPrimaryContainer,
                       long outline,
                       long scrim) {
        this.primary = primary;
        this.onPrimary = onPrimary;
        this.secondary = secondary;
        this.onSecondary = onSecondary;
        this.tertiary = tertiary;
        this.onTertiary = onTertiary;
        this.background = background;
        this.onBackground = onBackground;
        this.surface = surface;
        this.onSurface = onSurface;
        this.error = error;
        this.onError = onError;
        this.primaryContainer = primaryContainer;
        this.onPrimaryContainer = onPrimaryContainer;
        this.outline = outline;
        this.scrim = scrim;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(other != null && other instanceof ColorScheme) {
            ColorScheme scheme = (ColorScheme)other;
            // Fields are compared in declaration order, and the first mismatch returns false at
            // once. A scheme that differs only in scrim still runs all sixteen comparisons.
            if(!ColorUtils.colorEquals(this.primary, scheme.primary)) {
                return false;
            } else if(!ColorUtils.colorEquals(this.onPrimary, scheme.onPrimary)) {
                return false;
            } else if(!ColorUtils.colorEquals(this.secondary, scheme.secondary)) {
                return false;
            } else if(!ColorUtils.colorEquals(this.onSecondary, scheme.onSecondary)) {
                return false;
            } else if(!ColorUtils.colorEquals(this.tertiary, scheme.tertiary)) {
                return false;
            } else if(!ColorUtils.colorEquals(this.onTertiary, scheme.onTertiary)) {
                return false;
            } else if(!ColorUtils.colorEquals(this.background, scheme.background)) {
                return false;
            } else if(!ColorUtils.colorEquals(this.onBackground, scheme.onBackground)) {
                return false;
            } else if(!ColorUtils.colorEquals(this.surface, scheme.surface)) {
                return false;
            } else if(!ColorUtils.colorEquals(this.onSurface, scheme.onSurface)) {
                return false;
            } else if(!ColorUtils.colorEquals(this.error, scheme.error)) {
                return false;
            } else if(!ColorUtils.colorEquals(this.onError, scheme.onError)) {
                return false;
            } else if(!ColorUtils.colorEquals(this.primaryContainer, scheme.primaryContainer)) {
                return false;
            } else if(!ColorUtils.colorEquals(this.onPrimaryContainer, scheme.onPrimaryContainer)) {
                return false;
            } else if(!ColorUtils.colorEquals(this.outline, scheme.outline)) {
                return false;
            } else if(!ColorUtils.colorEquals(this.scrim, scheme.scrim)) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int seed = ColorUtils.hashSeed;
        // The hash starts from primary's hash times 31. Each of the next fourteen fields is then
        // passed to PlayerUtils.hashLong together with the running hash and 31.
        int hash = Long.hashCode(this.primary) * 31;
        hash = PlayerUtils.hashLong(hash, 31, this.onPrimary);
        hash = PlayerUtils.hashLong(hash, 31, this.secondary);
        hash = PlayerUtils.hashLong(hash, 31, this.onSecondary);
        hash = PlayerUtils.hashLong(hash, 31, this.tertiary);
        hash = PlayerUtils.hashLong(hash, 31, this.onTertiary);
        hash = PlayerUtils.hashLong(hash, 31, this.background);
        hash = PlayerUtils.hashLong(hash, 31, this.onBackground);
        hash = PlayerUtils.hashLong(hash, 31, this.surface);
        hash = PlayerUtils.hashLong(hash, 31, this.onSurface);
        hash = PlayerUtils.hashLong(hash, 31, this.error);
        hash = PlayerUtils.hashLong(hash, 31, this.onError);
        hash = PlayerUtils.hashLong(hash, 31, this.primaryContainer);
        hash = PlayerUtils.hashLong(hash, 31, this.onPrimaryContainer);
        hash = PlayerUtils.hashLong(hash, 31, this.outline);
        // scrim is added without a further step, so it adds its plain Long.hashCode, which is
        // (int)(v ^ (v >>> 32)); a value of 5 contributes 5.
        return Long.hashCode(this.scrim) + hash;
    }
}
