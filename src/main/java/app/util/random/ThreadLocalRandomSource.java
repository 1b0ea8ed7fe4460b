/*
 * Backs JavaRandomBase with the calling thread's ThreadLocalRandom, so each call draws from a
 * per-thread generator.
 */
package app.util.random;

import util.random.JavaRandomBase;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Adapter from {@link ThreadLocalRandom} to {@link JavaRandomBase}.
 */
public final class ThreadLocalRandomSource extends JavaRandomBase {

    @Override
    public long nextLong(long bound) {
        // Returns 0 up to bound, excluding bound; bound must be positive.
        return ThreadLocalRandom.current().nextLong(bound);
    }

    @Override
    public long nextLongUpTo(long bound) {
        // Same range as nextLong: 0 inclusive, bound exclusive.
        return ThreadLocalRandom.current().nextLong(0L, bound);
    }

    @Override
    public int nextShortBits(){
        // Returns 0–65535, which is 16 random bits.
        return ThreadLocalRandom.current().nextInt(0, 65536);
    }

    @Override
    public Random random() {
        // The returned instance belongs to the calling thread and should not be handed to other
        // threads.
        return ThreadLocalRandom.current();
    }
}
