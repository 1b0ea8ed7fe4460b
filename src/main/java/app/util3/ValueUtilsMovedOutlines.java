package app.util3;

import app.playback.GlUtil;
import app.playback.Util;

import app.support.CoroutineErrors;

/**
 * ValueUtils' outlines that nothing calls (library helpers whose classes are declared nowhere here), moved aside
 * from ValueUtils.java (left out).
 */
public abstract class ValueUtilsMovedOutlines {
    /**
     * obj only gates the call; it is never passed to release.
     */
    public static void releaseIfNotNull(Object obj) {
        if (obj == null) {
            return;
        }
        CoroutineErrors.release();
    }

    public static void logIntAndString(int value, String str) {
        String message = new StringBuilder(str).append(value).toString();
        GlUtil.log(message);
    }

    public static void checkFiveInts(int value, int value2, int value3, int value4, int value5) {
        Util.check(value);
        Util.check(value2);
        Util.check(value3);
        Util.check(value4);
        Util.check(value5);
    }
}
