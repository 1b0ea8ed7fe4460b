// Stand-in for kotlin.ResultKt.throwOnFailure and kotlin.LazyKt.lazy under an R8 name.
package pa;

public final class l_2 {
    private l_2() {
    }

    /** Throws the failure a result holds (pa.a_2 or kotlin's Result.Failure); any other value passes. */
    public static void else_(Object result) {
        if (result instanceof a_2) throw sneaky(((a_2) result).goto_);
        kotlin.ResultKt.throwOnFailure(result);
    }

    public static ly_2 try_(kotlin.LazyThreadSafetyMode mode, kotlin.jvm.functions.Function0 initializer) {
        return new ly_2(kotlin.LazyKt.lazy(mode, initializer));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneaky(Throwable t) throws T {
        throw (T) t;
    }
}
