// Stand-in name for Compose material3's Icon (an invented name in app.motor): every form hands on to t0.u1_2,
// the one Icon (an ImageVector with drawIcon / Animate / create, a Painter with layout).
package app.motor;

public final class AnimationLayout {
    private AnimationLayout() {
    }

    public static void drawIcon(x1.ba_2 icon, String contentDescription, k1.k_2 modifier, long tint, w0.i_2 composer,
            int changed, int defaults) {
        t0.u1_2.new_(icon, contentDescription, modifier, tint, composer, changed, defaults);
    }

    public static void Animate(x1.ba_2 icon, String contentDescription, k1.k_2 modifier, long tint, w0.i_2 composer,
            int changed, int defaults) {
        t0.u1_2.new_(icon, contentDescription, modifier, tint, composer, changed, defaults);
    }

    public static void create(x1.ba_2 icon, String contentDescription, k1.k_2 modifier, long tint, w0.i_2 composer,
            int changed, int defaults) {
        t0.u1_2.new_(icon, contentDescription, modifier, tint, composer, changed, defaults);
    }

    public static void layout(w1.o_2 painter, String contentDescription, k1.k_2 modifier, long tint, w0.i_2 composer,
            int changed, int defaults) {
        t0.u1_2.for_(painter, contentDescription, modifier, tint, composer, changed, defaults);
    }

    /** Icon(painter, ...) for a painter typed under the invented Painter name (w1.o_2 implements it). */
    public static void layout(app.draw.SizedPainter painter, String contentDescription, k1.k_2 modifier, long tint,
            w0.i_2 composer, int changed, int defaults) {
        t0.u1_2.for_((w1.o_2) painter, contentDescription, modifier, tint, composer, changed, defaults);
    }

    /** Icon(imageVector, ...) for an icon typed under the invented ImageVector name. */
    public static void drawIcon(app.vector.ImageVector icon, String contentDescription, k1.k_2 modifier, long tint,
            w0.i_2 composer, int changed, int defaults) {
        t0.u1_2.new_((x1.ba_2) icon, contentDescription, modifier, tint, composer, changed, defaults);
    }

    /** Icon(imageVector, ...) with the vector under its invented name (the mission panel): every one is an x1.ba_2 */
    public static void Animate(app.vector.ImageVector icon, String contentDescription, k1.k_2 modifier, long tint,
            w0.i_2 composer, int changed, int defaults) {
        Animate((x1.ba_2) icon, contentDescription, modifier, tint, composer, changed, defaults);
    }
}
