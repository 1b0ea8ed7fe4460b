// Stand-in for R8's outlined throws (kotlin stdlib and library checks).
package pb;

public final class a_2 {
    private a_2() {
    }

    /** A `when` with no matching branch. */
    public static void else_() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    /** A remote call failed: rethrown unchecked. */
    public static void const_(Throwable e) {
        throw new RuntimeException(e);
    }

    /** An I/O step failed. */
    public static void super_(String message) {
        throw a_2.<RuntimeException>sneaky(new java.io.IOException(message));
    }

    public static void throw_(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void catch_(String prefix, Object value, String suffix) {
        throw new IllegalArgumentException(prefix + value + suffix);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneaky(Throwable t) throws T {
        throw (T) t;
    }
}
