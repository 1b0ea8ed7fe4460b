/*
 * Lets a char test serve as a Predicate by unboxing Character inputs; any other input fails the
 * cast.
 */
package app.util4;

public abstract class CharMatcher implements Predicate {
    @Override
    public final boolean apply(Object obj) {
        return matches(((Character) obj).charValue());
    }

    public abstract boolean matches(char c);
}
