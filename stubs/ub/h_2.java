// Stand-in for kotlinx.serialization.json.JsonElementKt's JsonPrimitive factories under an R8 name.
package ub;

import kotlinx.serialization.json.JsonElementKt;

public final class h_2 {
    private h_2() {
    }

    /** JsonPrimitive(number) */
    public static g_2 new_(Number value) {
        return new g_2(JsonElementKt.JsonPrimitive(value));
    }

    /** JsonPrimitive(string) */
    public static g_2 try_(String value) {
        return new g_2(JsonElementKt.JsonPrimitive(value));
    }

    /** JsonPrimitive(boolean) */
    public static g_2 new_(Boolean value) {
        return new g_2(JsonElementKt.JsonPrimitive(value));
    }
}
