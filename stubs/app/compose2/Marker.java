// Stand-in for the type of the Composer's empty-slot marker under the invented name app.compose2.Marker: a
// subclass of w0.ly_2 (through app.compose2.EmptyMarker).
package app.compose2;

public class Marker extends EmptyMarker {
    protected Marker() {
    }
}
