// Stand-in for Compose ui-text's FontWeight under an invented name: a twin (subclass) of y2.n_2.
package font;

public class TextWeight extends y2.n_2 {
    public static final TextWeight BOLD = new TextWeight(700);

    public TextWeight(int weight) {
        super(weight);
    }
}
