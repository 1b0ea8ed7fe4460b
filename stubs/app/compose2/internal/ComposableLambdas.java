// Stand-in for the Compose runtime's ComposableLambdaKt under the invented name app.compose2.internal.ComposableLambdas: e1.g_2 (rememberComposableLambda)
// under its readable names.
package app.compose2.internal;

public class ComposableLambdas extends e1.g_2 {
    protected ComposableLambdas() {
    }

    public static app.store2.OptionalContent lambdaFor(int key, Object block, w0.i_2 composer) {
        return try_(key, block, composer);
    }
}
