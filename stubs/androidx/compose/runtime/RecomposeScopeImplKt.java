// Stand-in for androidx.compose.runtime.RecomposeScopeImplKt (updateChangedFlags): app.compose2.ComposerKt's statics.
package androidx.compose.runtime;

public class RecomposeScopeImplKt extends app.compose2.ComposerKt {
    protected RecomposeScopeImplKt() {
    }
}
