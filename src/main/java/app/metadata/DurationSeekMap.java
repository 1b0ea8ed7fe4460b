/*
 * ServiceHealth built from an int value, carrying a mutable durationUs field.
 */
package app.metadata;

import health.ServiceHealth;

public final class DurationSeekMap extends ServiceHealth {
    public long durationUs;

    public DurationSeekMap(int value) {
        super(value);
    }
}
