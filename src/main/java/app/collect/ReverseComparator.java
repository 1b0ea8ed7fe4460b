/*
 * Orders elements in the opposite order to a wrapped comparator by swapping the two arguments. Two
 * reversals are equal when they wrap equal originals. Reversing again returns the original instead
 * of stacking a second wrapper.
 */
package app.collect;

import java.io.Serializable;

public final class ReverseComparator extends ParameterPanel implements Serializable {
    public final ParameterPanel original;

    public ReverseComparator(ParameterPanel parameterPanel) {
        super(0);
        this.original = parameterPanel;
    }

    @Override
    public final int compare(Object left, Object right) {
        // Swapping the arguments flips the sign of every result, so a pair the original puts first
        // is put last here.
        return this.original.compare(right, left);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof ReverseComparator) {
                return this.original.equals(((ReverseComparator) obj).original);
            }
            return false;
        }
        return true;
    }

    @Override
    public final ParameterPanel reverse() {
        return this.original;
    }

    @Override
    public final int hashCode() {
        // Negating sets the hash apart from the original's, except for 0 and Integer.MIN_VALUE,
        // which negate to themselves.
        return -this.original.hashCode();
    }

    @Override
    public final String toString() {
        return this.original + ".reverse()";
    }
}
