// Stand-in for Compose ui-graphics' Color.luminance() under an invented name (sRGB relative luminance).
package graphics;

public final class ColorMath {
    private ColorMath() {
    }

    public static float luminance(long color) {
        int argb = (int) (color >>> 32);
        double r = lin(((argb >> 16) & 0xFF) / 255.0), g = lin(((argb >> 8) & 0xFF) / 255.0), b = lin((argb & 0xFF) / 255.0);
        return (float) (0.2126 * r + 0.7152 * g + 0.0722 * b);
    }

    private static double lin(double c) {
        return c <= 0.04045 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4);
    }
}
