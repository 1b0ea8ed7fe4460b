// Stand-in for the Compose runtime's ComposableLambdaKt under the invented name composition.ComposableLambdas: e1.g_2 (rememberComposableLambda)
// under its readable names.
package composition;

public class ComposableLambdas extends e1.g_2 {
    protected ComposableLambdas() {
    }

    public static app.store2.OptionalContent rememberLambda(int key, Object block, w0.i_2 composer) {
        return try_(key, block, composer);
    }
}
