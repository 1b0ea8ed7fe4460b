// Stand-in for Compose ui's MeasurePolicy under an invented name; a twin of measure.LayoutPolicy (s.BoxPolicy is one).
package app.measure;

public interface LayoutPolicy extends measure.LayoutPolicy {
}
