/*
 * Adds nothing to e_2, since its body declares no members at all.
 */
package app.coroutines.flow;

import pa.e_2;

public interface Emitter extends e_2 {
}
