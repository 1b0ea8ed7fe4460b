// Stand-in for Compose foundation's RowMeasurePolicy under an invented name: a twin of h2.l0_2 (s.k1_2 implements it).
package layout;

public interface RowPolicy extends h2.l0_2 {
}
