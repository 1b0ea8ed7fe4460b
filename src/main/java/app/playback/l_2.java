package app.playback;

import android.util.Log;

/**
 * R8-outlined log call of PlayerUtils.logConcat.
 */
public final class l_2 {
    private l_2() {
    }

    public static void static_(String message) {
        Log.d("PlayerUtils", message);
    }
}
