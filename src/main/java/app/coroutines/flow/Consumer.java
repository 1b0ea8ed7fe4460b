/*
 * An empty subtype of e_2 that adds no methods or constants.
 */
package app.coroutines.flow;

import pa.e_2;

public interface Consumer extends e_2 {
}
