// Stand-in for the Composer's empty-slot marker under the invented name runtime.EmptyValue: the class of the one
// marker instance w0.d_2.for_; a w0.ly_2 that also implements the marker's other type names (app.compose2.ly_2,
// Marker, EmptyMarker, Empty).
package runtime;

public final class EmptyValue extends w0.ly_2 implements app.compose2.Empty {
    public EmptyValue() {
        super("Empty");
    }
}
