// Stand-in for kotlin's EmptyMap under an invented name (kotlin's is not public): an empty read-only map, EMPTY.
package app.collections;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

public final class EmptyMaps extends AbstractMap<Object, Object> implements java.io.Serializable, kotlin.jvm.internal.markers.KMappedMarker {
    public static final EmptyMaps EMPTY = new EmptyMaps();

    private EmptyMaps() {
    }

    @Override
    public Set<Entry<Object, Object>> entrySet() {
        return Collections.emptySet();
    }

    @Override
    public String toString() {
        return "{}";
    }
}
