/*
 * Char matcher that never matches. NONE is a shared instance, and toString returns whatever
 * description the constructor received.
 */
package app.util4;

public final class NoneMatcher extends CharMatcher {
    public static final NoneMatcher NONE = new NoneMatcher("CharMatcher.none()");
    public final String description;

    public NoneMatcher(String description) {
        this.description = description;
    }

    @Override
    public final boolean matches(char c) {
        return false;
    }

    @Override
    public final String toString() {
        return description;
    }
}
