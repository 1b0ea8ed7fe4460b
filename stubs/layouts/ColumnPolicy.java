// Stand-in for Compose foundation's ColumnMeasurePolicy under an invented name: a twin of s.q_2 (which implements it).
package layouts;

public interface ColumnPolicy extends h2.l0_2 {
}
