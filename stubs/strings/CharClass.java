// Stand-in for Compose ui's painterResource under the HUD overlay's invented name: res.PainterResources.
package strings;

public final class CharClass {
    private CharClass() {
    }

    public static app.draw.SizedPainter iconPainter(int id, w0.i_2 composer, int changed) {
        return res.PainterResources.painterResource(id, composer, changed);
    }
}
