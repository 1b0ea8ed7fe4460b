// Stand-in for an R8-merged statics class (s4.v_2): here Guava's Preconditions.checkArgument with a long argument,
// and kotlinx.serialization's Json(builderAction) factory (new_), handed on to the real one.
package s4;

public final class v_2 {
    private v_2() {
    }

    public static void throw_(boolean expression, long arg, String template) {
        if (!expression) throw new IllegalArgumentException(template.replace("%s", String.valueOf(arg)));
    }

    /** Json { builderAction } over Json.Default: the real kotlinx.serialization.json.Json */
    @SuppressWarnings("unchecked")
    public static kotlinx.serialization.json.Json new_(kotlin.jvm.functions.Function1 builderAction) {
        return kotlinx.serialization.json.JsonKt.Json(kotlinx.serialization.json.Json.Default, builderAction);
    }
}
