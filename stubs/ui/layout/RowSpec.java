// Stand-in for Compose foundation's RowMeasurePolicy under an invented name; s.k1_2 implements it.
package ui.layout;

public interface RowSpec extends measure.LayoutPolicy {
}
