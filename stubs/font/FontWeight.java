// Stand-in for Compose ui-text's FontWeight under the HUD overlay's invented name: a twin (subclass) of y2.n_2.
package font;

public class FontWeight extends y2.n_2 {
    public static final FontWeight bold = new FontWeight(700);

    public FontWeight(int weight) {
        super(weight);
    }
}
