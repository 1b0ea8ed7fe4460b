/*
 * A four-argument function returning Object that also carries db.k_2's contract.
 */
package app.coroutines.flow;

import pa.e_2;

public interface QuaternaryFunction extends db.k_2 {
    Object invoke(Object arg1, Object arg2, Object arg3, Object arg4);
}
