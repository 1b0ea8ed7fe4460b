/*
 * Decrements by one but never below zero, so 5 gives 4 while 0 and -3 give 0.
 */
package app.link;

import java.util.function.IntUnaryOperator;

public final class ClampedDecrement implements IntUnaryOperator {
    @Override // java.util.function.IntUnaryOperator
    public final int applyAsInt(int i) {
        return i > 0 ? i - 1 : 0;
    }
}
