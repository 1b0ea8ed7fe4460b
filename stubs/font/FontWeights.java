// Stand-in for Compose ui-text's FontWeight companion values under an invented name: the y2.n_2 values.
package font;

public final class FontWeights {
    /** FontWeight.Bold */
    public static final y2.n_2 BOLD = y2.n_2.throw_;

    private FontWeights() {
    }
}
