// Stand-in for the Compose runtime's ComposableLambdaKt under the invented name app.store2.ComposableLambdaKt: e1.g_2 (rememberComposableLambda)
// under its readable names.
package app.store2;

public class ComposableLambdaKt extends e1.g_2 {
    protected ComposableLambdaKt() {
    }

    public static app.store2.OptionalContent composableLambda(int key, Object block, w0.i_2 composer) {
        return try_(key, block, composer);
    }

    public static app.store2.OptionalContent rememberComposableLambda(int key, Object block, w0.i_2 composer) {
        return try_(key, block, composer);
    }

    public static app.store2.OptionalContent rememberLambda(int key, Object block, w0.i_2 composer) {
        return try_(key, block, composer);
    }
}
