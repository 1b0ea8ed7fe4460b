// Stand-in for an R8-merged statics class (l9.ly_2): Guava's Longs.concat, ContextCompat.checkSelfPermission.
package l9;

public final class ly_2 {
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

    /** ContextCompat.checkSelfPermission */
    public static int this_(android.content.Context context, String permission) {
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
    }
}
