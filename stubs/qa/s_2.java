// Stand-in for kotlin.collections.MapsKt under its R8 name; pairs come as pa.ne.
package qa;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class s_2 {
    private s_2() {
    }

    /** getValue: throws NoSuchElementException for a missing key */
    public static Object c(Object key, Map map) {
        return MapsKt.getValue(map, key);
    }

    /** mapCapacity */
    public static int d(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }

    /** mapOf(pairs) */
    public static Map f(pa.ne... pairs) {
        LinkedHashMap map = new LinkedHashMap(d(pairs.length));
        for (pa.ne p : pairs) map.put(p.goto_, p.this_);
        return map;
    }

    /** minus(key) */
    public static Map g(Object key, Map map) {
        LinkedHashMap result = new LinkedHashMap(map);
        result.remove(key);
        return result;
    }

    /** plus(pair) */
    public static Map i(Map map, pa.ne pair) {
        LinkedHashMap result = new LinkedHashMap(map);
        result.put(pair.goto_, pair.this_);
        return result;
    }
}
