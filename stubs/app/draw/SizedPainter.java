// Stand-in for Compose ui's Painter under an invented name; a twin of w1.o_2 (which implements it).
package app.draw;

public interface SizedPainter {
}
