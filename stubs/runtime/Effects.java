// Stand-in for the Compose runtime's EffectsKt under the invented name runtime.Effects: w0.e0_2's statics and
// readable names.
package runtime;

public class Effects extends w0.e0_2 {
    protected Effects() {
    }

    /** LaunchedEffect(key1, key2, key3, block) */
    public static void launchedEffect(Object key1, Object key2, Object key3, Object block, w0.i_2 composer) {
        goto_(key1, key2, key3, block, composer);
    }
}
