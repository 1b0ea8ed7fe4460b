// Stand-in for Compose ui-unit's sp (TextUnit) under an invented name: the same packing as j9.l_2.strictfp_.
package app.ui.text;

public final class TextUnits {
    private TextUnits() {
    }

    public static long sp(int value) {
        return j9.l_2.strictfp_(value);
    }

    public static long sp(double value) {
        return j9.l_2.continue_(value);
    }
}
