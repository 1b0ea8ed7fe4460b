// Stand-in for kotlinx.serialization.json.JsonElementBuildersKt's put helpers under an R8 name. Below it: ui.e_2.
package rc;

import ub.h_2;
import ub.x_2;

public class e_2 {
    protected e_2() {
    }

    /** put(key, number) */
    public static ub.g_2 g(x_2 builder, String key, Number value) {
        return builder.new_(key, h_2.new_(value));
    }

    /** put(key, string) */
    public static ub.g_2 h(x_2 builder, String key, String value) {
        return builder.new_(key, h_2.try_(value));
    }
}
