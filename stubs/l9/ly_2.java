// Stand-in for an R8-merged statics class (l9.ly_2): here Guava's Longs.concat.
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
}
