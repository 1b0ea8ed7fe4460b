// Stand-in for the Compose ComposableLambda under the invented name composition.TrackedLambda: a subclass of the
// one ComposableLambda class e1.ne.
package composition;

public class TrackedLambda extends app.store2.ComposableLambda {
    public TrackedLambda(int key, boolean tracked, Object block) {
        super(key, tracked, block);
    }
}
