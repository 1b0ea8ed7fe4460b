// Stand-in for the Compose ComposableLambda under the invented name app.store2.ComposableLambda: a subclass of the
// one ComposableLambda class e1.ne.
package app.store2;

public class ComposableLambda extends e1.ne {
    public ComposableLambda(int key, boolean tracked, Object block) {
        super(key, tracked, block);
    }
}
