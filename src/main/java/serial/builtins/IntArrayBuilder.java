package serial.builtins;

import java.util.Arrays;

/** Builder for dynamic int arrays. */
public final class IntArrayBuilder extends tb.l0_2 {
    public int[] buffer;
    public int size;

    @Override public int case_() { return size; }
    /**
     * Returns a trimmed copy, so later writes to buffer never reach the result.
     */
    @Override public Object for_() { return Arrays.copyOf(buffer, size); }
    // Grows the buffer to hold at least minSize elements.
    @Override public void new_(int minSize) {
        if (buffer.length < minSize) buffer = Arrays.copyOf(buffer, Math.max(minSize, buffer.length * 2));
    }
}
