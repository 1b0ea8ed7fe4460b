package app.util2;

/**
 * Both helpers always throw, so a call never returns normally.
 */
public abstract class Preconditions {
    public static final void requireArg(String message) {
        throw new IllegalArgumentException(message);
    }

    public static final void failState(String message) {
        throw new IllegalStateException(message);
    }

    /** The same check's failure under the name the HUD's weight modifiers use. */
    public static final void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }
}
