// Stand-in for Compose ui's stringResource and kotlin.ranges' coerceIn (merged by R8) under the obstacle HUD's
// invented name: hands on to app.res.StringResources.
package text;

public final class StringResources {
    private StringResources() {
    }

    /** stringResource(id) */
    public static String stringResource(int id, w0.i_2 composer) {
        return app.res.StringResources.stringResource(id, composer);
    }

    /** coerceIn(value, min, max) */
    public static float coerceIn(float value, float min, float max) {
        return app.res.StringResources.coerceIn(value, min, max);
    }
}
