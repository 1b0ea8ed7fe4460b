/*
 * Keeps pending edits as a map held in a state object. Each change stores a new map instead of
 * changing the old one. setEdit either marks a stored edit as acknowledged or removes it and
 * records its key, and mergeEdits turns the current edits into plain float values and merges them
 * with a caller's parameter map.
 */
package app.rc;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import collections.EmptyMaps;
import collections.MapCapacities;

import app.compose2.ComposerKt;
import app.compose2.MutableBooleanState;

import tuples.Pair2;

public final class EditStore {
    public final MutableBooleanState edits = ComposerKt.createState(EmptyMaps.EMPTY);
    public final MutableBooleanState lastEditedKey = ComposerKt.createState(null);

    public final void setEdit(String key, boolean isInFlight) {
        // Makes a null key fail at once with a NullPointerException.
        key.getClass();
        Edit existing = (Edit) getEdits().get(key);
        // Keys with no stored edit are ignored in both branches, so lastEditedKey is not updated
        // for them either.
        if (existing == null) {
            return;
        }
        if (isInFlight) {
            // Keeps the stored value and sets acknowledged to true.
            edits.setValue(MapCapacities.plus(getEdits(), new Pair2(key, new Edit(existing.value, true))));
        } else {
            // Removes the edit and records its key as the last one edited.
            edits.setValue(MapCapacities.without(key, getEdits()));
            lastEditedKey.setValue(key);
        }
    }

    public final Map getEdits() {
        return (Map) edits.getValue();
    }

    public final LinkedHashMap mergeEdits(Map params) {
        Map editMap = getEdits();
        // Sizes the result for the number of edits, so copying them all does not trigger a resize.
        int cap = MapCapacities.capacityFor(editMap.size());
        LinkedHashMap result = new LinkedHashMap<>(cap);
        
        for (Map.Entry entry : (Set<Map.Entry>) editMap.entrySet()) {
            result.put(entry.getKey(), Float.valueOf(((Edit) entry.getValue()).value));
        }
        
        return MapCapacities.merged(params, result);
    }
}
