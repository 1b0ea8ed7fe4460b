// Stand-in for an R8 outline of kotlin's require(): throws IllegalArgumentException with the message.
package t;

public final class l_2 {
    private l_2() {
    }

    public static void for_(String message) {
        throw new IllegalArgumentException(message);
    }
}
