package app.settings;

import java.util.Map;

import tuples.Pair2;

import collections.CollectionUtils2;
import collections.EmptyMaps;
import collections.MapCapacities;

import app.compose2.MutableBooleanState;
import state.StateFactory;

import app.rc.EditStore;

/** Pending setting values by key, with a per-key count of how often a pending value was dropped. */
public final class SettingCounter {
    /**
     * Both states are only ever replaced through setValue, with a map from MapCapacities or
     * EmptyMaps.EMPTY. The held map is never edited here.
     */
    public final MutableBooleanState valuesState;
    public final MutableBooleanState countsState;

    public SettingCounter() {
        valuesState = StateFactory.create(EmptyMaps.EMPTY);
        countsState = StateFactory.create(EmptyMaps.EMPTY);
    }

    /** Returns [overrides] with the pending values laid over it. */
    public final Map withoutEmptyKeys(final Map overrides) {
        // getClass() serves as a null check, so a null argument throws NullPointerException.
        overrides.getClass();
        // With nothing pending, the same overrides instance is returned.
        return getValues().isEmpty() ? overrides : MapCapacities.withAll(overrides, getValues());
    }

    public final Map getValues() {
        return (Map) valuesState.getValue();
    }

    /** True if any pending key has an edit in [edits]. */
    public final boolean hasAnyKeyIn(final EditStore edits) {
        edits.getClass();
        for (final Object key : getValues().keySet()) {
            if (edits.getEdits().containsKey((String) key)) {
                return true;
            }
        }
        return false;
    }

    /** Drops the pending value of [key], if any, and bumps its count. */
    public final void increment(final String key) {
        key.getClass();
        // Unknown keys are a no-op, so a count rises only when a pending value was actually
        // dropped.
        if (getValues().containsKey(key)) {
            valuesState.setValue(MapCapacities.withoutKey(key, getValues()));
            countsState.setValue(MapCapacities.withEntry((Map) countsState.getValue(), new Pair2(key, getCount(key) + 1)));
        }
    }

    public final boolean containsKey2(final String key) {
        key.getClass();
        return getValues().containsKey(key);
    }

    /** Drops all pending values, bumping the count of each. */
    public final void resetCounts() {
        if (!getValues().isEmpty()) {
            final Iterable src = getValues().keySet();
            // Capacity comes from the pending key count, with a floor of 16.
            final int capacity = MapCapacities.capacityFor(CollectionUtils2.sizeOrDefault(src, 10));
            final java.util.Map acc = new java.util.LinkedHashMap(capacity < 16 ? 16 : capacity);
            for (final Object k : src) {
                acc.put(k, getCount((String) k) + 1);
            }
            final Map increments = acc;
            // Counts are written before values are cleared. Example: counts {a=1} with a and b
            // pending gives {a=2, b=1}.
            countsState.setValue(MapCapacities.withAll((Map) countsState.getValue(), increments));
            valuesState.setValue(EmptyMaps.EMPTY);
        }
    }

    /** Stores [value] as pending for [key], or drops it when it matches [storedValue]. */
    public final void setValue(final String key, final float value, final Float storedValue) {
        key.getClass();
        // A value within 1e-6 of the stored one counts as unchanged, so the pending entry is
        // dropped and its count bumped. Example: stored 0.5, value 0.5000004 is dropped. A null
        // storedValue always stores.
        if (storedValue != null && Math.abs(storedValue.floatValue() - value) < 1.0E-6f) {
            increment(key);
        } else {
            final Map updated = MapCapacities.withEntry(getValues(), new Pair2(key, value));
            valuesState.setValue(updated);
        }
    }

    public final int getCount(final String key) {
        key.getClass();
        final Integer c = (Integer) ((Map) countsState.getValue()).get(key);
        return c != null ? c : 0;
    }
}
