// Stand-in for Compose ui's Constraints getters under an invented name (unit.SizeUtils): maxWidth / maxHeight of the
// packed value (16 bits a bound: minWidth, maxWidth, minHeight, maxHeight from the top; 0xFFFF = unbounded).
package unit;

public final class SizeUtils {
    private SizeUtils() {
    }

    private static int bound(long constraints, int shift) {
        int part = (int) ((constraints >>> shift) & 0xFFFF);
        return part == 0xFFFF ? Integer.MAX_VALUE : part;
    }

    public static int widthOf(long constraints) {
        return bound(constraints, 32);
    }

    public static int heightOf(long constraints) {
        return bound(constraints, 0);
    }
}
