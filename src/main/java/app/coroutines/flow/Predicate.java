/*
 * An empty extension of e_2 that declares no method of its own.
 */
package app.coroutines.flow;

import pa.e_2;

public interface Predicate extends e_2 {
}
