// Stand-in for Compose foundation's ColumnMeasurePolicy under a second R8 name: an s.q_2 (s.n_2.for_ makes these).
package ui.layout;

public final class q_2 extends s.q_2 implements app.ui.layout.ColumnPolicy {
    public q_2(s.v_2 arrangement, k1.ne alignment) {
        super(arrangement, alignment);
    }
}
