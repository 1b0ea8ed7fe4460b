// Stand-in name for kotlin.collections.MapsKt members (invented name); pairs are pa.ne.
package collections;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;

@SuppressWarnings({"unchecked", "rawtypes"})
public class MapCapacities {
    protected MapCapacities() {
    }

    public static int capacityFor(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }

    public static int forSize(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }

    public static Map mapOf(pa.ne[] pairs) {
        // Zero pairs give an empty LinkedHashMap here; Kotlin's mapOf returns emptyMap().
        LinkedHashMap map = new LinkedHashMap(capacityFor(pairs.length));
        putAll(map, pairs);
        return map;
    }

    public static void putAll(Map map, pa.ne[] pairs) {
        for (pa.ne p : pairs) map.put(p.first, p.second);
    }

    /** plus(map) */
    public static LinkedHashMap merged(Map a, Map b) {
        LinkedHashMap result = new LinkedHashMap(a);
        result.putAll(b);
        return result;
    }

    public static Map withAll(Map a, Map b) {
        return merged(a, b);
    }

    /** plus(pair) */
    public static Map plus(Map map, pa.ne pair) {
        LinkedHashMap result = new LinkedHashMap(map);
        result.put(pair.first, pair.second);
        return result;
    }

    public static Map withEntry(Map map, pa.ne pair) {
        return plus(map, pair);
    }

    /** minus(key) */
    public static Map without(Object key, Map map) {
        // Kotlin's minus turns 0- or 1-entry results into read-only maps; this one stays a
        // LinkedHashMap.
        LinkedHashMap result = new LinkedHashMap(map);
        result.remove(key);
        return result;
    }

    public static Map withoutKey(Object key, Map map) {
        return without(key, map);
    }
}
