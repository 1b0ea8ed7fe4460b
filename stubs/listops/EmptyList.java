// Stand-in for kotlin's EmptyList under an invented name: the one instance of qa.n_2.
package listops;

public final class EmptyList {
    public static final java.util.List INSTANCE = qa.n_2.goto_;

    private EmptyList() {
    }
}
