// Stand-in for the Compose runtime's ComposableLambdaKt (e1.g_2): rememberComposableLambda.
package e1;

public final class g_2 {
    private g_2() {
    }

    /** rememberComposableLambda(key, tracked = true, block): one remembered e1.ne, given the newest block. */
    public static ne try_(int key, Object block, w0.i_2 composer) {
        Object slot = composer.g();
        if (!(slot instanceof ne)) {
            slot = new ne(key, true, block);
            composer.C(slot);
        }
        ((ne) slot).update(block);
        return (ne) slot;
    }
}
