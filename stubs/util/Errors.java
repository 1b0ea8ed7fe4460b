// Stand-in for an outlined checkArgument() failure under an invented name.
package util;

public final class Errors {
    private Errors() {
    }

    public static void fail() {
        throw new IllegalArgumentException();
    }
}
