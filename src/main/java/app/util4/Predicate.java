/*
 * Single-method test on an object, implemented by CharMatcher and AndPredicate.
 */
package app.util4;

public interface Predicate {
    boolean apply(Object obj);
}
