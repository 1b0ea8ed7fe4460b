// Stand-in for outlined throws under an invented name.
package app.errors;

public final class Errors {
    private Errors() {
    }

    /** error(message) */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    /** first()/next() found nothing */
    public static void noSuchElement() {
        throw new java.util.NoSuchElementException();
    }
}
