// Stand-in for Compose foundation's RowMeasurePolicy under an invented name; s.k1_2 implements it.
package app.ui.layout;

public interface Brush extends measure.LayoutPolicy {
}
