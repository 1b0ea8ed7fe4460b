// Stand-in for kotlinx.serialization.json.JsonArray under its R8 name: a ub.g_2 holding the real JsonArray.
package ub;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;

public final class ly_2 extends g_2 {
    public ly_2(List<g_2> content) {
        super(toJson(content));
    }

    private static JsonArray toJson(List<g_2> content) {
        List<JsonElement> list = new ArrayList<>();
        for (g_2 e : content) list.add(e.json);
        return new JsonArray(list);
    }
}
