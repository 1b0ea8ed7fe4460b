// Stand-in for the Composer's empty-slot marker holder under the invented name runtime.Markers: EMPTY is
// w0.d_2.for_.
package runtime;

public final class Markers {
    public static final EmptyValue EMPTY = w0.d_2.for_;

    private Markers() {
    }
}
