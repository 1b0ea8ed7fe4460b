// Stand-in for the type of the Composer's empty-slot marker under the invented name app.compose2.EmptyMarker: an
// interface that the marker's class runtime.EmptyValue (a w0.ly_2) implements; EMPTY and empty are the marker
// (interface constants, so they are set however the classes are first reached).
package app.compose2;

public interface EmptyMarker extends Marker {
    runtime.EmptyValue EMPTY = w0.d_2.for_;
    runtime.EmptyValue empty = w0.d_2.for_;
}
