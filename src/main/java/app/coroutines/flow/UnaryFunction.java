package app.coroutines.flow;

import pa.e_2;

/**
 * Takes one argument; neither argument nor result is type-checked.
 */
public interface UnaryFunction extends d_2 {
    Object invoke(Object arg1);
}
