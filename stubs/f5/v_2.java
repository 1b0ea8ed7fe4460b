// Stand-in for an R8 outline of kotlin's require(): throws IllegalArgumentException with the message.
package f5;

public final class v_2 {
    private v_2() {
    }

    public static void try_(String message) {
        throw new IllegalArgumentException(message);
    }
}
