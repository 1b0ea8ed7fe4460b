package app.collect;

import java.util.Comparator;

/**
 * A comparator that can be reversed; ReverseComparator is its reverse.
 */
public abstract class ParameterPanel implements Comparator {
    /** R8's merged-class number; every kind compares the same way. */
    public final int kind;

    public ParameterPanel(int kind) {
        this.kind = kind;
    }

    /** The reverse of this order. */
    public ParameterPanel reverse() {
        return new ReverseComparator(this);
    }
}
