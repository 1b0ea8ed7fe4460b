/*
 * Declares no method; all it requires is inherited from e_2.
 */
package app.coroutines.flow;

import pa.e_2;

public interface Supplier extends e_2 {
}
