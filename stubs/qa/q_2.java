// Stand-in for kotlin's EmptySet under an R8 name: goto_ is the real kotlin.collections.emptySet().
package qa;

public final class q_2 {
    public static final java.util.Set goto_ = kotlin.collections.SetsKt.emptySet();

    private q_2() {
    }
}
