// Stand-in for the type of the Composer's empty-slot marker under the invented name runtime.EmptyValue: the last
// subclass of w0.ly_2, the class of the one marker instance w0.d_2.for_.
package runtime;

public final class EmptyValue extends app.compose2.Marker {
    public EmptyValue() {
        if (w0.d_2.for_ != null) {
            throw new IllegalStateException("one empty marker only");
        }
    }
}
