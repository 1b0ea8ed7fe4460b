/*
 * Base for random generators. A subclass supplies raw long, int and bit sources, and this class
 * derives bounded values from them. PLATFORM picks the per-thread implementation once, by platform
 * version.
 */
package util.random;

import util.ArgumentChecks;
import app.util.platform.PlatformVersion;
import app.util.random.ThreadLocalRandomSource;

public abstract class AbstractRandom
{
    public static final DefaultRandom DEFAULT = new DefaultRandom();
    public static final JavaRandomBase PLATFORM;

    static {
        Integer version = PlatformVersion.version;
        // Versions below 34 use ThreadLocalJavaRandom; a null version or 34 and above use
        // ThreadLocalRandomSource.
        PLATFORM = version != null && version.intValue() < 34 ? new ThreadLocalJavaRandom() : new ThreadLocalRandomSource();
    }

    public AbstractRandom() {}



    public long nextLongUpTo(long l1) {
        return nextLong(l1);
    }



    // Power-of-two bounds take bits directly, other bounds use rejection sampling.
    public long nextLong(long l1) {
        if (l1 > 0L) {
            if (l1 > 0L) {
                // Checks for a power of two. For bound 8, low is 8 and nextBits(3) gives 0 to 7.
                // For 2^32, low is 0 and high is 1, so an unsigned nextInt is used. For 2^40, high
                // is 256, so 8 bits are shifted up by 32 and an unsigned int is added.
                if ((-l1 & l1) == l1) {
                    int low = (int) l1;
                    int high = (int) (l1 >>> 32);
                    if (low != 0) {
                        return nextBits(31 - Integer.numberOfLeadingZeros(low)) & 0xFFFFFFFFL;
                    }
                    if (high == 1) {
                        return nextInt() & 0xFFFFFFFFL;
                    }
                    return ((long) nextBits(31 - Integer.numberOfLeadingZeros(high)) << 32) + (nextInt() & 0xFFFFFFFFL);
                }
                long l2;
                long l3;
                do {
                    // The shift gives a non-negative 63-bit value. A draw is rejected when l2 - l3
                    // + l1 - 1 overflows, meaning it fell in the final partial block, which would
                    // bias small remainders.
                    l2 = nextLong() >>> 1;
                    l3 = l2 % l1;
                } while (l1 - 1L + (l2 - l3) < 0L);
                return l3;
            }
            long value;
            do {
                value = nextLong();
            } while (0L > value || value >= l1);
            return value;
        }
        Long from = 0L;
        Long until = l1;
        // A bound of zero or below is reported with a message naming the empty range [0, bound).
        ArgumentChecks.illegalArgument("Random range is empty: [" + from + ", " + until + ").");
        return 0L;
    }



    public int nextShortBits() {
        // numberOfLeadingZeros(65536) is 15, so this asks for 16 bits: 0 to 65535.
        return nextBits(31 - Integer.numberOfLeadingZeros(65536));
    }



    public abstract long nextLong();

    public abstract int nextBits(int p0);

    public abstract int nextInt();

    public AbstractRandom(int i) {}
}
