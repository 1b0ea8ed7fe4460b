/*
 * A three-argument function returning Object, also typed as j_2.
 */
package app.coroutines.flow;

import pa.e_2;

public interface TernaryFunction extends j_2 {
    Object invoke(Object arg1, Object arg2, Object arg3);
}
