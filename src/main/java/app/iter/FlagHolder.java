/*
 * Keeps an atomic bit set of flags, starting at 0, which subclasses test with hasFlag and set with
 * addFlag without locking.
 */
package app.iter;

import app.store2.AtomicFlags;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class FlagHolder implements Combiner {
    public final AtomicFlags flags;

    public FlagHolder() {
        this.flags = new AtomicFlags(0);
    }

    public final boolean hasFlag(int i) {
        return (i & this.flags.get()) != 0;
    }

    /**
     * Loops on compare-and-set: it returns early if any bit of i is already set, else retries
     * until i is OR-ed in; e.g. flags 0b01 with i 0b10 become 0b11.
     */
    public final void addFlag(int i) {
        int i2;
        AtomicInteger atomicInteger;
        do {
            atomicInteger = this.flags;
            i2 = atomicInteger.get();
            if ((i & i2) != 0) {
                return;
            }
        } while (!atomicInteger.compareAndSet(i2, i2 | i));
    }
}
