// Stand-in for kotlinx.serialization.json.JsonObject under its R8 name: a ub.g_2 holding the real JsonObject.
package ub;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;

public final class w_2 extends g_2 {
    public w_2(Map<String, g_2> content) {
        super(toJson(content));
    }

    private static JsonObject toJson(Map<String, g_2> content) {
        LinkedHashMap<String, JsonElement> map = new LinkedHashMap<>();
        for (Map.Entry<String, g_2> e : content.entrySet()) map.put(e.getKey(), e.getValue().json);
        return new JsonObject(map);
    }
}
