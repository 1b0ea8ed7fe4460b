/*
 * Abstract source that resolves values by StringKey and exposes a Map view.
 */
package app.key;

import java.util.Map;

public abstract class KeyedSource {
    public abstract Object resolve(StringKey k);

    public abstract Map asMap();
}
