// Stand-in for Compose ui's clip modifier under the mission panel's invented name: draw.ClipModifiers.
package app.ui.draw;

public final class ClipModifiers {
    private ClipModifiers() {
    }

    public static k1.AnyModifier clip(k1.k_2 modifier, r1.h0_2 shape) {
        return draw.ClipModifiers.clip(modifier, shape);
    }
}
