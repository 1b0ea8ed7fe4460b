package serial.builtins;

import java.util.Arrays;

/** Builder for dynamic unsigned int arrays. */
public final class UIntArrayBuilder extends tb.l0_2 {
    public int[] buffer;
    public int size;

    @Override public int case_() { return size; }
    /**
     * Copies only the first size ints before wrapping, so unused capacity is dropped.
     */
    @Override public Object for_() { return new pa.j_2(Arrays.copyOf(buffer, size)); }
    // Grows the buffer to hold at least minSize elements.
    @Override public void new_(int minSize) {
        if (buffer.length < minSize) buffer = Arrays.copyOf(buffer, Math.max(minSize, buffer.length * 2));
    }
}
