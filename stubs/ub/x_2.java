// Stand-in for kotlinx.serialization.json.JsonObjectBuilder under its R8 name: new_ = put, for_ = build.
package ub;

import java.util.LinkedHashMap;

public final class x_2 {
    private final LinkedHashMap<String, g_2> content = new LinkedHashMap<>();

    public g_2 new_(String key, g_2 element) {
        return content.put(key, element);
    }

    public w_2 for_() {
        return new w_2(content);
    }
}
