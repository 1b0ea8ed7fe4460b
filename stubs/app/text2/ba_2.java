// Stand-in name for an R8-outlined string concatenation (app.text2.ba_2): abstract_(a, b) = a + b.
package app.text2;

public final class ba_2 {
    private ba_2() {
    }

    public static String abstract_(String first, String second) {
        return first + second;
    }
}
