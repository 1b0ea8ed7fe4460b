// Stand-in name for kotlin.ResultKt.throwOnFailure and kotlin.LazyKt.lazy (invented); same work as pa.l_2.
package runtime;

public final class ResultUtils {
    private ResultUtils() {
    }

    public static void throwOnFailure(Object result) {
        pa.l_2.else_(result);
    }

    public static kotlin.Lazy lazy(kotlin.jvm.functions.Function0 initializer) {
        return kotlin.LazyKt.lazy(initializer);
    }
}
