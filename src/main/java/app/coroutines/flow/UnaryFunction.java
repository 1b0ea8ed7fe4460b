/*
 * A one-argument function returning Object, typed under both interfaces it extends.
 */
package app.coroutines.flow;

import pa.e_2;

public interface UnaryFunction extends SuspendFunction.UnaryFunction, SingleArgFunction {
    Object invoke(Object arg1);
}
