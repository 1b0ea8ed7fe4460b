// Stand-in for the Compose Composer under the invented name runtime.ComposerHandle: a subtype of the one composer
// w0.i_2.
package runtime;

public class ComposerHandle extends app.compose2.ComposeHost {
}
