// Stand-in for Compose ui-text's FontWeight under an invented name: a y2.n_2 (the same weights).
package app.font;

public class FontWeight extends y2.n_2 {
    public static final FontWeight normal = new FontWeight(400);
    public static final FontWeight medium = new FontWeight(500);
    public static final FontWeight Bold = new FontWeight(700);

    public FontWeight(int weight) {
        super(weight);
    }
}
