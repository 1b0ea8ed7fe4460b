// Stand-in for the Composer's empty-slot marker holder under the invented name app.compose2.Sentinels: EMPTY is
// w0.d_2.for_.
package app.compose2;

public final class Sentinels {
    public static final runtime.EmptyValue EMPTY = w0.d_2.for_;

    private Sentinels() {
    }
}
