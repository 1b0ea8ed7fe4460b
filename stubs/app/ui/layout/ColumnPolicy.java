// Stand-in for Compose foundation's ColumnMeasurePolicy under the mission panel's invented name; ui.layout.q_2
// (what s.n_2.for_ makes) implements it.
package app.ui.layout;

public interface ColumnPolicy {
}
