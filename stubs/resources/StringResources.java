// Stand-in for Compose ui res (stringResource) under an invented name: hands on to ju.o_2.
package resources;

public final class StringResources {
    private StringResources() {
    }

    /** stringResource(id). */
    public static String getString(int id, w0.i_2 composer) {
        return ju.o_2.d(id, composer);
    }
}
