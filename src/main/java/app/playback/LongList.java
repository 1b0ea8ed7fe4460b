/*
 * Growable list of primitive longs, backed by the public elements array; size counts the used
 * prefix. The capacity constructor sets mode 0, where add appends any value. The no-arg
 * constructor sets mode 1, where add skips values that contains already finds. Only indices below
 * size are read by get, remove and contains.
 */
package app.playback;

import app.check.IndexChecks;
import app.text.MessageBuilders;

import java.util.Arrays;

// Lista minima de longs; en modo 1 no admite duplicados.
public final class LongList {
    /**
     * Only the first size entries are meaningful; add and addAll may swap in a larger array.
     */
    public long[] elements;
    public int size;

    public final int mode;

    public LongList(int capacity) {
        this.mode = 0;
        this.elements = new long[capacity];
    }

    public LongList() { this.mode = 1; this.elements = new long[0]; }

    public long get(int i) {
        if (i < 0 || i >= size) {
            StringBuilder builder = MessageBuilders.indexMessage(i, "Invalid index ", ", size is ");
            IndexChecks.failWithSize(size, builder);
            // Reached only if failWithSize returns normally.
            return 0L;
        }
        return elements[i];
    }

    public final void add(long value) {
        switch (mode) {
            case 0:
                // When the array is full, capacity doubles, or goes from 0 to 1: size 4 grows to
                // 8.
                if (size == elements.length) elements = Arrays.copyOf(elements, Math.max(size + 1, size * 2));
                elements[size++] = value;
                break;

            default:

                // The linear scan makes each mode 1 add cost O(size).
                if (!contains(value)) {
                    if (size >= elements.length) {
                        int newCapacity = Math.max(size + 1, elements.length * 2);
                        elements = Arrays.copyOf(elements, newCapacity);
                    }
                    elements[size++] = value;
                }
                break;
        }
    }

    public void addAll(long[] values) {
        int newSize = size + values.length;
        if (newSize > elements.length) {
            // Grows to at least newSize: length 4 with size 3, plus 5 values, gives max(8, 8) = 8.
            elements = Arrays.copyOf(elements, Math.max(elements.length * 2, newSize));
        }
        System.arraycopy(values, 0, elements, size, values.length);
        size = newSize;
    }

    public void remove(long value) {
        for (int i = 0; i < size; i++) {
            if (value == elements[i]) {
                // Only the first match is removed. Later items shift left, and the old last slot
                // keeps a stale value beyond size.
                for (int j = i; j < size - 1; j++) elements[j] = elements[j + 1];
                size--;
                return;
            }
        }
    }

    public boolean contains(long value) {
        for (int i = 0; i < size; i++) if (elements[i] == value) return true;
        return false;
    }

}
