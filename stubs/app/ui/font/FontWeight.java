// Stand-in for Compose ui-text's FontWeight under the mission panel's invented name: an app.font.FontWeight.
package app.ui.font;

public class FontWeight extends app.font.FontWeight {
    public static final FontWeight Medium = new FontWeight(500);
    public static final FontWeight SemiBold = new FontWeight(600);
    public static final FontWeight Bold = new FontWeight(700);

    public FontWeight(int weight) {
        super(weight);
    }
}
