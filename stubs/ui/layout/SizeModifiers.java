// Stand-in for Compose foundation-layout's size modifiers under an invented name: each member hands on to s.o1_2.
package ui.layout;

public final class SizeModifiers {
    /** Modifier.fillMaxSize() */
    public static final k1.AnyModifier fillMax = s.o1_2.try_;

    /** Modifier.fillMaxSize() */
    public static final layout.FillElement FILL = s.o1_2.try_;

    /** Modifier.fillMaxSize(), the tile map's gesture box's name (WindowHelper.renderAnchored) */
    public static final k1.AnyModifier standard = s.o1_2.try_;

    /** Modifier.fillMaxSize(), the obstacle HUD's name */
    public static final layout.FillElement FILL_MAX_SIZE = FILL;

    private SizeModifiers() {
    }

    /** Modifier.size(size.dp). */
    public static k1.k_2 sized(k1.k_2 modifier, float size) {
        return s.o1_2.import_(modifier, size);
    }

    /** Modifier.width(width.dp) */
    public static k1.AnyModifier width(k1.k_2 modifier, float width) {
        return s.o1_2.static_(modifier, width);
    }

    /** Modifier.fillMaxSize(fraction) */
    public static k1.AnyModifier fillMaxSize(k1.k_2 modifier, float fraction) {
        return s.o1_2.try_(modifier, fraction);
    }

    /** Modifier.height(height.dp) */
    public static k1.AnyModifier height(k1.k_2 modifier, float height) {
        return s.o1_2.break_(modifier, height);
    }

    /** Modifier.size(size.dp) */
    public static k1.AnyModifier size(k1.k_2 modifier, float size) {
        return s.o1_2.import_(modifier, size);
    }

    /** Modifier.fillMaxWidth(fraction) */
    public static k1.AnyModifier fillMaxWidth(k1.k_2 modifier, float fraction) {
        return s.o1_2.goto_(modifier, fraction);
    }

    /** Modifier.fillMaxHeight() */
    public static k1.AnyModifier fillMaxHeight(k1.k_2 modifier) {
        return s.o1_2.this_(modifier);
    }

    /** Modifier.fillMaxSize() */
    public static final app.ui.layout.FontFamily FILL_MAX = s.o1_2.try_;

    /** Modifier.fillMaxWidth() */
    public static k1.AnyModifier fillWidth(k1.k_2 modifier) {
        return s.o1_2.goto_(modifier, 1f);
    }

    /** Modifier.heightIn(min, max) with defaults (mask bit 1: min, bit 2: max) */
    public static k1.AnyModifier heightIn(k1.k_2 modifier, float min, float max, int mask) {
        return s.o1_2.class_(modifier, min, max, mask);
    }

    /** Modifier.widthIn(min, max) with defaults (mask bit 1: min, bit 2: max) */
    public static k1.AnyModifier widthIn(k1.k_2 modifier, float min, float max, int mask) {
        return s.o1_2.throws_(modifier, min, max, mask);
    }

    /** Modifier.fillMaxSize(), the throttle gauge's name */
    public static final FillModifier fillMaxSize = s.o1_2.try_;

    /** Modifier.fillMaxWidth(fraction), the throttle gauge's name */
    public static k1.AnyModifier fillFraction(k1.k_2 modifier, float fraction) {
        return s.o1_2.goto_(modifier, fraction);
    }

    /** Modifier.size(size.dp), the throttle gauge's name */
    public static k1.AnyModifier fillMax(k1.k_2 modifier, float size) {
        return s.o1_2.import_(modifier, size);
    }

    /** Modifier.fillMaxWidth() (the mission panel's name) */
    public static final FillModifier fullWidth = new s.w_2("MaxWidth", 1.0f);
}
