package app.ipc;

import android.os.Build;

/**
 * SDK-dependent flags.
 */
public abstract class SdkFlags {

    /** {@code PendingIntent.FLAG_MUTABLE} on API 31 and above, otherwise 0. */
    public static final int mutableFlag =
            Build.VERSION.SDK_INT >= 31 ? 33554432 /* FLAG_MUTABLE */ : 0;
}
