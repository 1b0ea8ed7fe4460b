// Stand-in for Compose ui's stringResource under an invented name: the same as ju.o_2 (the app's resources through
// LocalContext).
package res;

public final class StringResources {
    private StringResources() {
    }

    public static String stringResource(int id, w0.i_2 composer) {
        return ju.o_2.d(id, composer);
    }

    public static String formattedString(int id, Object[] formatArgs, w0.i_2 composer) {
        return ju.o_2.e(id, formatArgs, composer);
    }

    /** Icons.Filled.MyLocation, built once by its first user (the material icons' cache R8 left here). */
    public static vector.VectorIcon myLocationIcon;
}
