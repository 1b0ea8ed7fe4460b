// Stand-in for an R8-merged statics class (l9.ly_2): Guava's Longs.concat, Long.hashCode, ContextCompat's
// checkSelfPermission / registerReceiver, and the material icons that the screens read (they draw nothing here).
package l9;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class ly_2 {
    public static x1.ba_2 else_;

    private ly_2() {
    }

    public static long[] break_(long[]... arrays) {
        int length = 0;
        for (long[] array : arrays) length += array.length;
        long[] out = new long[length];
        int pos = 0;
        for (long[] array : arrays) {
            System.arraycopy(array, 0, out, pos, array.length);
            pos += array.length;
        }
        return out;
    }

    public static int private_(long value) {
        return Long.hashCode(value);
    }

    public static int this_(Context context, String permission) {
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
    }

    /**
     * Hands the flags straight to Context, while ContextCompat also demands exactly one of the
     * exported or not-exported flags and carries them to older platforms.
     */
    public static Intent protected_(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        return context.registerReceiver(receiver, filter, flags);
    }

    private static x1.ba_2 defaultIcon;
    private static x1.ba_2 packageIcon;

    public static x1.ba_2 default_() {
        if (defaultIcon == null) defaultIcon = new x1.ba_2("icon_default");
        return defaultIcon;
    }

    public static Object new_() { return null; }

    public static x1.ba_2 package_() {
        if (packageIcon == null) packageIcon = new x1.ba_2("icon_package");
        return packageIcon;
    }
    public static void try_(java.util.List a0, long a1, Object a2, long a3, float a4, boolean a5, Object a6, w0.i_2 a7, int a8) { }
}
