/*
 * Gives each thread its own java.util.Random, created on that thread's first call to random() by a
 * kind-0 ThreadLocalHolder.
 */
package util.random;

import java.util.Random;

public final class ThreadLocalJavaRandom extends JavaRandomBase
{
    @Override
    public final Random random()
    {
        return (Random) holder.get();
    }

    public final ThreadLocalHolder holder = new ThreadLocalHolder(0);
}
