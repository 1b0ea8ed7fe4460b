// Stand-in for the Compose runtime's apply-time remember bookkeeping under the invented name app.session.ApplyContext:
// the objects it tracks (ChangeList kind 1's replay releases a tracked one before ending its node).
package app.session;

public class ApplyContext {
    public final java.util.Set<Object> tracked = new java.util.HashSet<>();
}
