// Stand-in for a fixed-size object pool (androidx.core's Pools.SimplePool) under the invented name app.pool.FixedPool.
package app.pool;

public final class FixedPool {
    private final Object[] items;
    private int count;

    public FixedPool(int size) {
        items = new Object[size];
    }

    public Object acquire() {
        if (count == 0) {
            return null;
        }
        Object item = items[--count];
        items[count] = null;
        return item;
    }

    public boolean release(Object item) {
        if (count == items.length) {
            return false;
        }
        items[count++] = item;
        return true;
    }
}
