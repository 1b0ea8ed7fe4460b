// Stand-in for kotlin.text's checkRadix outline (SiyiFrame.toString calls it before Integer.toString(x, 16)).
package text;

public final class CharClass {
    private CharClass() {
    }

    public static int validateRadix(int radix) {
        if (radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range 2..36");
        }
        return radix;
    }
}
