// Stand-in for kotlin's EmptyMap under an R8 name: goto_ is the real kotlin.collections.emptyMap().
package qa;

public final class p_2 {
    public static final java.util.Map goto_ = kotlin.collections.MapsKt.emptyMap();

    private p_2() {
    }
}
