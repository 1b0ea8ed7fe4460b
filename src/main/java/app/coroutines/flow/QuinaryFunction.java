/*
 * A five-argument function returning Object that also carries db.m_2's contract.
 */
package app.coroutines.flow;

import pa.e_2;

public interface QuinaryFunction extends db.m_2 {
    Object invoke(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5);
}
