// Stand-in for Compose ui's painterResource under an invented name (ju.l_2.volatile_), and the material icon caches
// R8 left here (Icons.Filled.Balance, ThreeSixty, Memory, FlightTakeoff: built once by their first user).
package res;

public final class PainterResources {
    public static vector.VectorIcon balanceIcon;
    public static vector.VectorIcon threeSixtyIcon;
    public static vector.VectorIcon memoryIcon;
    public static vector.VectorIcon takeoffIcon;

    private PainterResources() {
    }

    /** painterResource(id) */
    public static app.draw.SizedPainter painterResource(int id, w0.i_2 composer, int changed) {
        return (app.draw.SizedPainter) ju.l_2.volatile_(id, composer, changed);
    }
}
