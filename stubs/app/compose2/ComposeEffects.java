// Stand-in for the Compose runtime's EffectsKt under the invented name app.compose2.ComposeEffects: w0.e0_2's
// statics and readable names.
package app.compose2;

public class ComposeEffects extends w0.e0_2 {
    protected ComposeEffects() {
    }

    /** DisposableEffect(key, effect) */
    public static void runEffect(Object key, Object effect, w0.i_2 composer) {
        for_(key, effect, composer);
    }

    /** DisposableEffect(key1, key2, effect) */
    public static void launchedEffect(Object key1, Object key2, Object effect, w0.i_2 composer) {
        new_(key1, key2, effect, composer);
    }
}
