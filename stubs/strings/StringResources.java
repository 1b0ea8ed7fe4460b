// Stand-in for Compose ui's stringResource under the HUD overlay's invented name: res.StringResources.
package strings;

public final class StringResources {
    private StringResources() {
    }

    public static String get(int id, w0.i_2 composer) {
        return res.StringResources.stringResource(id, composer);
    }

    public static String format(int id, Object[] formatArgs, w0.i_2 composer) {
        return res.StringResources.formattedString(id, formatArgs, composer);
    }
}
