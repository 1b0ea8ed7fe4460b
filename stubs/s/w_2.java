// Stand-in for Compose foundation's FillElement (fillMaxWidth / fillMaxHeight / fillMaxSize).
package s;

public final class w_2 extends k1.Element implements layout.FillElement, app.ui.layout.FontFamily, ui.layout.FillModifier {
    public w_2(String direction, float fraction) {
        super("fill" + direction, fraction);
    }
}
