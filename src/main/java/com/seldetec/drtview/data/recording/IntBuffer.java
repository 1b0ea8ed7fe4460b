/*
 * Growable int list used as a builder. It starts with room for 1024 values and doubles its array
 * when full, so the 1025th add grows it to 2048.
 */
package com.seldetec.drtview.data.recording;

import java.util.Arrays;

final class IntBuffer {
    private int[] data = new int[1024];
    private int size;

    public IntBuffer() {
    }

    public final void add(int i) {
        if (this.size == this.data.length) {
            this.data = Arrays.copyOf(this.data, this.size * 2);
        }
        int[] array = this.data;
        int index = this.size;
        this.size = index + 1;
        array[index] = i;
    }

    /**
     * Returns the backing array itself, usually longer than size; only the first getSize() entries
     * hold values.
     */
    public final int[] getData() {
        return this.data;
    }

    public final int getSize() {
        return this.size;
    }

    /**
     * setData and setSize replace state without checks, so callers must keep size within
     * data.length.
     */
    public final void setData(int[] data) {
        this.data = data;
    }

    public final void setSize(int i) {
        this.size = i;
    }

    /**
     * The copy is trimmed to size, unlike getData.
     */
    public final int[] toArray() {
        return Arrays.copyOf(this.data, this.size);
    }
}
