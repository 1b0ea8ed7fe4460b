/*
 * Its one method, create, takes six arguments and returns an Object.
 */
package app.coroutines.flow;

import pa.e_2;

public interface SenaryFunction extends e_2 {
    Object create(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6);
}
