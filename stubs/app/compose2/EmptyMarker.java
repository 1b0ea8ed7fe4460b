// Stand-in for the type of the Composer's empty-slot marker under the invented name app.compose2.EmptyMarker:
// a subclass of w0.ly_2; the one marker instance (w0.d_2.for_) is of the last class of this chain.
package app.compose2;

public class EmptyMarker extends ly_2 {
    protected EmptyMarker() {
        super("Empty");
    }
}
