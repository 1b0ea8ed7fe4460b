// Stand-in for an R8-merged statics class (s4.v_2): here Guava's Preconditions.checkArgument with a long argument,
// foundation's LazyColumn (try_),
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

    /** LazyColumn(modifier, state, contentPadding, verticalArrangement, horizontalAlignment, flingBehavior,
     *  userScrollEnabled, overscrollEffect, content): the lazy list stand-in r9.l_2.for_ (not reversed). */
    public static void try_(k1.k_2 modifier, u.q_2 state, s.f1_2 contentPadding, s.ja_2 verticalArrangement,
            k1.e_2 horizontalAlignment, o.s0_2 flingBehavior, boolean userScrollEnabled, m.b overscroll,
            db.d_2 content, w0.i_2 composer, int changed, int defaults) {
        r9.l_2.for_(modifier, state, contentPadding, false, flingBehavior, userScrollEnabled, overscroll,
                horizontalAlignment, verticalArrangement, null, null, content, composer, changed, 0, 0);
    }
}
