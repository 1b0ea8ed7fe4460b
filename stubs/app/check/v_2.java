// Stand-in for an R8 outline class. Here: its precondition checks. Other parts add the members of the same class
// that belong to their library.
package app.check;

public final class v_2 {
    private v_2() {
    }

    public static void final_(String message, boolean condition) {
        if (!condition) throw new IllegalArgumentException(message);
    }

    public static void super_(boolean condition) {
        if (!condition) throw new IllegalArgumentException();
    }

    // ---- Compose UI (composeui) ----

    /** Font(resId, weight) */
    public static y2.u_2 for_(int resId, y2.n_2 weight) {
        return new y2.u_2(resId, weight);
    }
}
