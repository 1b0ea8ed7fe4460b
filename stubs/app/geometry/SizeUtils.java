// Stand-in for Compose ui's Constraints (boxed) under an invented name: the packed value, 16 bits a bound
// (minWidth, maxWidth, minHeight, maxHeight from the top; 0xFFFF = unbounded), as androidx.compose.ui.layout.Constraints.
package app.geometry;

public final class SizeUtils {
    public final long value;

    public SizeUtils(long value) {
        this.value = value;
    }

    /** Constraints.copy with defaults: a bound whose bit is set in mask (1 minWidth, 2 maxWidth, 4 minHeight,
     *  8 maxHeight) keeps value's. */
    public static SizeUtils copy(int minWidth, int maxWidth, int minHeight, int maxHeight, int mask, long value) {
        int[] given = {minWidth, maxWidth, minHeight, maxHeight};
        long packed = 0;
        for (int i = 0; i < 4; i++) {
            int shift = 48 - 16 * i;
            long part = (mask & (1 << i)) != 0 ? (value >>> shift) & 0xFFFF
                    : given[i] == Integer.MAX_VALUE ? 0xFFFF : Math.max(0, Math.min(given[i], 0xFFFE));
            packed |= part << shift;
        }
        return new SizeUtils(packed);
    }
}
