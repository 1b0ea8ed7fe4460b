// Stand-in for Compose foundation's ColumnMeasurePolicy under an invented name; s.q_2 implements it.
package ui.layout;

public interface BoxSpec extends measure.LayoutPolicy, MemoizeCache {
}
