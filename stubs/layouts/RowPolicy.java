// Stand-in for Compose foundation's RowMeasurePolicy under an invented name: a twin of s.k1_2 (which implements it).
package layouts;

public interface RowPolicy extends h2.l0_2 {
}
