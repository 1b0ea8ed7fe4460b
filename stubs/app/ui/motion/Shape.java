// Stand-in for Compose ui-graphics' Shape under the mission panel's invented name: a twin of r1.h0_2.
package app.ui.motion;

public interface Shape extends r1.h0_2 {
}
