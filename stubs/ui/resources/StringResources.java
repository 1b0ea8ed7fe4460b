// Stand-in for Compose ui's stringResource under an invented name: hands on to ju.o_2.
package ui.resources;

public final class StringResources {
    private StringResources() {
    }

    /** stringResource(id) */
    public static String stringResource(int id, w0.i_2 composer) {
        return ju.o_2.d(id, composer);
    }

    /** stringResource(id, formatArgs) */
    public static String stringResourceFormat(int id, Object[] formatArgs, w0.i_2 composer) {
        return ju.o_2.e(id, formatArgs, composer);
    }
}
