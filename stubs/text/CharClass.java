// Stand-in name for kotlin.text.CharsKt.checkRadix (invented name): the radix check of toString(radix)/toInt(radix).
package text;

public final class CharClass {
    private CharClass() {
    }

    public static int validateRadix(int radix) {
        return kotlin.text.CharsKt.checkRadix(radix);
    }
}
