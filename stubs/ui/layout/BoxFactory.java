// Stand-in for Compose foundation's columnMeasurePolicy under an invented name: the same as s.n_2.for_.
package ui.layout;

public final class BoxFactory {
    private BoxFactory() {
    }

    /** columnMeasurePolicy(verticalArrangement, horizontalAlignment) */
    public static BoxSpec box(s.v_2 arrangement, k1.ne alignment, w0.i_2 composer, int changed) {
        return s.n_2.for_(arrangement, alignment, composer, changed);
    }

    /** columnMeasurePolicy(verticalArrangement, horizontalAlignment) under the name the throttle gauge and HUD
     *  overlay call; they pass an alignment value where the arrangement goes: Center means Arrangement.Center, any other Top. */
    public static BoxSpec create(Object arrangement, k1.ne alignment, w0.i_2 composer, int changed) {
        return s.n_2.for_(arrangement instanceof s.v_2 ? (s.v_2) arrangement
                : arrangement == k1.v_2.class_ ? s.ne.else_ : s.ne.try_, alignment, composer, changed);
    }
}
