// Stand-in for Compose ui-text's FontWeight under an invented name: a y2.n_2 (the same weights).
package ui.font;

public class FontWeight extends y2.n_2 {
    public static final FontWeight bold = new FontWeight(700);

    public FontWeight(int weight) {
        super(weight);
    }
}
