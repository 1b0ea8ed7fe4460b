// Stand-in for the Compose Composer under the invented name runtime.ComposeHost: a subtype of the one composer
// w0.i_2.
package runtime;

public class ComposeHost extends ComposerState {
    /** currentCompositionLocalMap */
    public app.compose2.local.LocalValues density() {
        return throw_();
    }
}
