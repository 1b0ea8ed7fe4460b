/*
 * Static helper reporting whether Android system tracing is enabled, via Trace.isEnabled.
 */
package app.trace;

import android.os.Trace;

public abstract class TraceUtil {

    public static boolean isTracing() {
        return Trace.isEnabled();
    }

}
