// Stand-in for the Compose runtime's ComposableLambdaKt (e1.g_2): rememberComposableLambda.
package e1;

public class g_2 {
    protected g_2() {
    }

    /** rememberComposableLambda(key, tracked = true, block): one remembered e1.ne, given the newest block. */
    public static app.store2.OptionalContent try_(int key, Object block, w0.i_2 composer) {
        Object slot = composer.g();
        if (!(slot instanceof app.store2.OptionalContent)) {
            slot = new app.store2.OptionalContent(key, true, block);
            composer.C(slot);
        }
        ((ne) slot).update(block);
        return (app.store2.OptionalContent) slot;
    }
}
