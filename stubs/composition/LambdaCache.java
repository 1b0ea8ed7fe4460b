// Stand-in for the Compose runtime's ComposableLambdaKt under the invented name composition.LambdaCache: e1.g_2 (rememberComposableLambda)
// under its readable names.
package composition;

public class LambdaCache extends e1.g_2 {
    protected LambdaCache() {
    }

    public static app.store2.OptionalContent composableLambda(int key, Object block, w0.i_2 composer) {
        return try_(key, block, composer);
    }
}
