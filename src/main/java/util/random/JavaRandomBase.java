/*
 * Builds the generator primitives on a java.util.Random that subclasses supply through random(),
 * which is called again for each value.
 */
package util.random;

import java.util.Random;

public abstract class JavaRandomBase extends AbstractRandom
{

    @Override
    public final long nextLong() { return random().nextLong(); }



    @Override
    public final int nextInt() { return random().nextInt(); }



    // Upper bits of nextInt(); yields 0 when i1 is 0.
    @Override
    public final int nextBits(int i1) { return -i1 >> 31 & random().nextInt() >>> 32 - i1; }



    /**
     * Each call may return a different instance, for example one per thread.
     */
    public abstract Random random();

    public JavaRandomBase() {
        super(0);
    }
}
