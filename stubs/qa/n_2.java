// Stand-in for kotlin's EmptyList under an R8 name: goto_ is the real kotlin.collections.emptyList().
package qa;

public final class n_2 {
    public static final java.util.List goto_ = kotlin.collections.CollectionsKt.emptyList();

    private n_2() {
    }
}
