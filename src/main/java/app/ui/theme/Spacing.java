/*
 * Holds values made by cornersize.ly_2.for_ from whole numbers between 2 and 6, with getters and
 * aliases. highlightShape, rounded and case_ all refer to spacingMedium, so changing it changes
 * them too.
 */
package app.ui.theme;

import cornersize.e_2;
import cornersize.ly_2;

public abstract class Spacing {
    public static final e_2 spacingSmall = ly_2.for_(2);
    public static final e_2 spacingMedium = ly_2.for_(3);
    public static final e_2 spacingLarge;
    public static final e_2 spacingXLarge;
    public static final e_2 spacingXXLarge;

    static {
        // This one value feeds both spacingLarge and spacingXXLarge, so they are built from the
        // same argument.
        float size = 4;
        spacingLarge = ly_2.for_(size);
        spacingXLarge = ly_2.for_(6);
        spacingXXLarge = ly_2.for_(size);
    }

    public static e_2 getSpacingSmall() {
        return spacingSmall;
    }

    public static e_2 getSpacingMedium() {
        return spacingMedium;
    }

    /** The home scene's highlighted panel, a power bar's fill and a setting item's corners (the medium corners). */
    public static final e_2 highlightShape = spacingMedium;
    public static final e_2 rounded = spacingMedium;
    public static final e_2 case_ = spacingMedium;
}
