// Stand-in for Compose foundation's internal error helper under its R8 name (r.l_2): for_ throws IllegalStateException.
package r;

public final class l_2 {
    private l_2() {
    }

    public static void for_(String message) {
        throw new IllegalStateException(message);
    }
}
