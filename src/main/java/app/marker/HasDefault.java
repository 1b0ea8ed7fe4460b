/*
 * Feature mix-in whose getDefault returns the shared Defaults.DEFAULT.
 */
package app.marker;

import app.core.Feature;

public interface HasDefault extends Feature {
    public default Defaults getDefault() {
        return Defaults.DEFAULT;
    }
}
