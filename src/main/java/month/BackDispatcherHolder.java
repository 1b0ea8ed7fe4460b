/*
 * Holds two optional dispatchers and rejects construction when both are null. In that case the
 * error is reported through ErrorReporter, and throw null then raises a NullPointerException.
 * Either field may still be null on its own.
 */
package month;

import app.telemetry.ReleaseManifest;

import app.osd.OsdProtocolParser;

import pool.ErrorReporter;

public final class BackDispatcherHolder {
    public final OsdProtocolParser navigationDispatcher;
    public final ReleaseManifest backPressedDispatcher;

    public BackDispatcherHolder(OsdProtocolParser navigationDispatcher, ReleaseManifest backPressedDispatcher) {
        this.navigationDispatcher = navigationDispatcher;
        this.backPressedDispatcher = backPressedDispatcher;

        if (navigationDispatcher == null && backPressedDispatcher == null) {
            ErrorReporter.report("At least one dispatcher (NavigationEventDispatcher or OnBackPressedDispatcher) must be non-null.");
            throw null;
        }
    }
}
