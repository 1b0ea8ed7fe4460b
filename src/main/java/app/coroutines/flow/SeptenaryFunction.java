/*
 * transform takes six objects, then a w0.i_2 and Integer flags.
 */
package app.coroutines.flow;

import pa.e_2;

public interface SeptenaryFunction extends e_2 {
    Object transform(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, w0.i_2 composer, Integer flags);
}
