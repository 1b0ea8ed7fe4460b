/*
 * Keeps the history buffer of an LZ-style decoder: a circular byte array taken from a pool, a
 * write position, a count of bytes already written and a write limit. copyMatch repeats earlier
 * output at the write position. It stops at the limit and records the unwritten remainder and the
 * distance in fields, so a caller can resume the copy later.
 */
package compress.window;

import compress.support.ByteArrayPool;
import compress.support.DecodeException;

public final class LzWindow {
    public final  int      windowSize;
    public final  byte[]   window;
    public int             inputCount  = 0;
    public int             writePos    = 0;
    /**
     * Count of window bytes holding output; copyMatch raises it as writePos moves forward.
     */
    public int             filled      = 0;
    public int             limit       = 0;
    public int             pendingLength = 0;
    public int             lastDistance  = 0;

    public LzWindow(int size, ByteArrayPool alloc) {
        this.windowSize = size;
        this.window = alloc.obtain(size);
    }

    // Copies a match from distance + 1 bytes back, wrapping around the circular window.
    public final void copyMatch(int distance, int length) throws DecodeException {
        // A distance must point into bytes already written, so an empty window (filled 0) rejects
        // every match.
        if (distance < 0 || distance >= filled) {
            throw new DecodeException();
        }
        // Only the room left before limit is copied now. For example, limit 100, writePos 95 and
        // length 10 copy 5 bytes and leave pendingLength at 5.
        int k = limit - writePos;
        if (k > length) {
            k = length;
        }
        pendingLength = length - k;
        lastDistance = distance;
        int from = writePos - distance - 1;
        if (from < 0) {
            from += windowSize;
            int space = windowSize - from;
            int n = (space < k) ? space : k;
            System.arraycopy(window, from, window, writePos, n);
            writePos += n;
            k -= n;
            if (k == 0) return;
            from = 0;
        }
        do {
            // Each chunk is capped at writePos - from, so it never reads bytes this call has not
            // yet written. With distance 0 the chunk is 1 byte, and the last byte is repeated
            // length times.
            int n = writePos - from;
            if (n > k) {
                n = k;
            }
            System.arraycopy(window, from, window, writePos, n);
            writePos += n;
            k -= n;
        } while (k > 0);
        if (filled < writePos) {
            filled = writePos;
        }
    }
}
