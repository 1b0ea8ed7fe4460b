// Stand-in for Compose foundation's columnMeasurePolicy(verticalArrangement, horizontalAlignment).
package s;

public final class n_2 {
    private n_2() {
    }

    public static ui.layout.q_2 for_(v_2 arrangement, k1.ne alignment, w0.i_2 composer, int changed) {
        return new ui.layout.q_2(arrangement, alignment);
    }
}
