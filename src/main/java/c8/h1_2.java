package c8;

import android.content.Intent;
import android.os.BatteryManager;

/** The phone-battery helper of the status bar (an R8 statics class of the app). */
public final class h1_2 {
    private h1_2() {
    }

    /** The battery percent a battery broadcast carries (level over scale), or null without one. */
    public static Integer this_(Intent intent) {
        if (intent == null) {
            return null;
        }
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        if (level < 0 || scale <= 0) {
            return null;
        }
        return level * 100 / scale;
    }
}
