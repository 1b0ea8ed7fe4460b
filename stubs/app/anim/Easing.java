// Stand-in for Compose ui's Shape under an invented name (the shape a background is drawn in); a twin of r1.h0_2.
package app.anim;

public interface Easing extends r1.h0_2 {
}
