// Stand-in for the Compose ComposableLambda under the invented name app.store2.OptionalContent: the last subclass
// of the one ComposableLambda class e1.ne, what rememberComposableLambda makes.
package app.store2;

public class OptionalContent extends composition.TrackedLambda {
    public OptionalContent(int key, boolean tracked, Object block) {
        super(key, tracked, block);
    }
}
