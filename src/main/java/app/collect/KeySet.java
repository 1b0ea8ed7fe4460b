package app.collect;

import java.util.Iterator;

/**
 * An iterator that does not support {@link #remove}.
 */
public abstract class KeySet implements Iterator {
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
