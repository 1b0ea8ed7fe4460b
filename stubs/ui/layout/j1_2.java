// Stand-in for Compose foundation's rowMeasurePolicy under a second R8 name: a ui.layout.k1_2 (an s.k1_2 Row policy).
package ui.layout;

public final class j1_2 {
    private j1_2() {
    }

    public static k1_2 for_(i0_2 arrangement, k1.a_2 alignment, w0.i_2 composer, int changed) {
        return new k1_2((s.i0_2) arrangement, alignment);
    }
}
