/*
 * Holds two fixed lookups: a list of two warning message strings and a read-only set of fifteen
 * Long values built with Kotlin's setOf.
 */
package app.telemetry2;

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

public abstract class Constants {
    public static final List<String> warningMessages = CollectionsKt.listOf(new String[]{"MCL: assists paused (position hold at risk)", "MCL: assists paused (position sources disagree)"});
    /**
     * The set is raw-typed and holds Longs, so a membership test must pass a Long; an Integer with
     * the same value never matches.
     */
    public static final Set colorSet = SetsKt.setOf((Object[]) new Long[]{7173257L, 2139900L, 14630169L, 15673523L, 6484407L, 15143323L, 9893064L, 16353893L, 1452918L, 9907982L, 10951395L, 7889721L, 2535700L, 2329759L, 13067553L});
}
