// Stand-in for the Compose RecomposeScopeImpl under the invented name app.compose2.RecomposeScopeImpl: the last
// subclass of w0.p1_2, the class of the scopes the composer makes.
package app.compose2;

public class RecomposeScopeImpl extends RecomposeScope {
    public RecomposeScopeImpl(w0.i_2 composer, Object group) {
        super(composer, group);
    }
}
