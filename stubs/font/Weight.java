// Stand-in for Compose ui-text's FontWeight under an invented name: a y2.n_2 (LABEL = Medium, as the label style).
package font;

public class Weight extends y2.n_2 {
    public static final Weight LABEL = new Weight(500);

    public Weight(int weight) {
        super(weight);
    }
}
