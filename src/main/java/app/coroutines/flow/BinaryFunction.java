/*
 * A function of two arguments returning Object, typed under both interfaces it extends.
 */
package app.coroutines.flow;

import pa.e_2;

public interface BinaryFunction extends SuspendFunction.BinaryFunction, TwoArgFunction {
    Object invoke(Object arg1, Object arg2);
}
