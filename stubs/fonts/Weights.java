// Stand-in for Compose ui-text's FontWeight.Companion under an invented name: y2.n_2's weights.
package fonts;

public final class Weights {
    public static final y2.n_2 NORMAL = y2.n_2.const_;

    private Weights() {
    }
}
