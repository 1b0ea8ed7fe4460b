/*
 * Contributes no methods; any implementing type satisfies e_2's contract alone.
 */
package app.coroutines.flow;

import pa.e_2;

public interface Reducer extends e_2 {
}
