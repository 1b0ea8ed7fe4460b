package app.input.key;

import android.util.Log;

/**
 * R8-outlined int logging step (PlayerUtils.forEachValue logs each value in turn).
 */
public final class IntLogger {
    private IntLogger() {
    }

    public static void log(int value) {
        Log.v("IntLogger", String.valueOf(value));
    }
}
