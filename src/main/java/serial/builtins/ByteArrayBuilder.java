package serial.builtins;

import java.util.Arrays;

/** Builder for dynamic byte arrays. */
public final class ByteArrayBuilder extends tb.l0_2 {
    public byte[] buffer;
    public int size;

    @Override public int case_() { return size; }
    @Override public Object for_() { return new pa.h_2(Arrays.copyOf(buffer, size)); }
    // Grows the buffer to hold at least minSize elements.
    @Override public void new_(int minSize) {
        // Doubling keeps one-at-a-time growth cheap; e.g. length 4, minSize 5 grows to 8.
        if (buffer.length < minSize) buffer = Arrays.copyOf(buffer, Math.max(minSize, buffer.length * 2));
    }
}
