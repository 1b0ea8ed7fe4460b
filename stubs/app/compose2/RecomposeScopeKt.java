// Stand-in for the Compose runtime's RecomposeScopeImplKt under the invented name app.compose2.RecomposeScopeKt.
package app.compose2;

public class RecomposeScopeKt extends ComposerKt {
    protected RecomposeScopeKt() {
    }
}
