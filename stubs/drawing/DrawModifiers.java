// Stand-in for Compose ui's clip and drawBehind modifiers under the HUD overlay's invented name: o1.ja_2.
package drawing;

public final class DrawModifiers {
    private DrawModifiers() {
    }

    public static k1.AnyModifier clip(k1.k_2 modifier, r1.h0_2 shape) {
        return o1.ja_2.new_(modifier, shape);
    }

    public static k1.AnyModifier drawBehind(k1.k_2 modifier, kotlin.jvm.functions.Function1 onDraw) {
        return o1.ja_2.else_(modifier, onDraw);
    }
}
