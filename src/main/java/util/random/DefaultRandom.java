/*
 * Forwards each generator call to AbstractRandom.PLATFORM, so the shared DEFAULT instance keeps no
 * random state of its own; nextShortBits instead throws.
 */
package util.random;

import java.io.Serializable;

public final class DefaultRandom extends AbstractRandom implements Serializable
{

    @Override
    public final long nextLong() { return PLATFORM.nextLong(); }



    @Override
    public final long nextLongUpTo(long l1) { return PLATFORM.nextLongUpTo(l1); }



    @Override
    public final int nextBits(int i) { return PLATFORM.nextBits(i); }



    @Override
    public final long nextLong(long l1) { return PLATFORM.nextLong(l1); }



    @Override
    public final int nextInt() { return PLATFORM.nextInt(); }



    @Override
    public final int nextShortBits() {
        throw null;
    }



    /**
     * Uses the int constructor of AbstractRandom, whose body is empty.
     */
    public DefaultRandom() {
        super(0);
    }
}
