// Stand-in for the Compose snapshot mutable state under the invented name runtime.SnapshotState: a w0.g1_2
// (through app.compose2.g1_2) made with a given policy.
package runtime;

public class SnapshotState extends app.compose2.g1_2 {
    public SnapshotState(Object value, Object policy) {
        super(value, policy);
    }
}
