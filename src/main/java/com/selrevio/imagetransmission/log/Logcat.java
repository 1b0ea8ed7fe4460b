/*
 * Static wrappers over android.util.Log that drop every message while enabled is false; the
 * one-argument d uses the fixed tag Logcat.
 */
package com.selrevio.imagetransmission.log;

import android.util.Log;

/**
 * The SDK's log front: every call goes to android.util.Log while logging is enabled.
 */
public final class Logcat {

    /**
     * Volatile so that a setLogEnable call on one thread is seen by callers on others; it starts
     * true, so logging is on until turned off.
     */
    public static volatile boolean enabled = true;

    private Logcat() {
    }

    public static void setLogEnable(boolean enable) {
        enabled = enable;
    }

    /**
     * All tagless messages share the tag Logcat.
     */
    public static void d(String msg) {
        if (enabled) Log.d("Logcat", msg);
    }

    public static void d(String tag, String msg) {
        if (enabled) Log.d(tag, msg);
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (enabled) Log.d(tag, msg, tr);
    }

    public static void i(String tag, String msg) {
        if (enabled) Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (enabled) Log.w(tag, msg);
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (enabled) Log.w(tag, msg, tr);
    }

    public static void e(String tag, String msg) {
        if (enabled) Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (enabled) Log.e(tag, msg, tr);
    }
}
