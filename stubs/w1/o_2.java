// Stand-in for Compose ui's Painter (androidx.compose.ui.graphics.painter.Painter): what painterResource and the
// image painters give; it paints nothing.
package w1;

public abstract class o_2 implements app.draw.SizedPainter {
}
