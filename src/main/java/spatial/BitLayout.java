/*
 * Defines long masks: idMask clears bits 50–59, bitsMask clears bits 25–49.
 */
package spatial;

public abstract class BitLayout {
    
    public static final long idMask      = ~(0x3FFL << 50);
    public static final long bitsMask    = ~(0x1FFFFFFL << 25);
    public static final long fullMask    = ((long) Math.min(0, 1023) << 50) | (0x1FFFFFFL << 25) | 0x1FFFFFFL;
}
