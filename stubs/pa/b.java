// Stand-in for kotlin.Result.exceptionOrNull under an R8 name: takes pa.a_2 and kotlin's own Result.Failure.
package pa;

public final class b {
    private b() {
    }

    public static Throwable for_(Object result) {
        if (result instanceof a_2) return ((a_2) result).goto_;
        return result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
    }
}
