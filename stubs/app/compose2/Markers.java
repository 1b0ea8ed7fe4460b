// Stand-in for the Compose Composer's empty-slot marker (Composer.Empty) under the invented name app.compose2.Markers: each field
// is w0.d_2.for_.
package app.compose2;

public final class Markers {
    public static final runtime.EmptyValue EMPTY = w0.d_2.for_;

    private Markers() {
    }
}
