/*
 * A function of no arguments returning Object, under SuspendFunction.NullaryFunction.
 */
package app.coroutines.flow;

import pa.e_2;

public interface NullaryFunction extends SuspendFunction.NullaryFunction {
    Object invoke();
}
