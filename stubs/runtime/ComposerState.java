// Stand-in for the Compose Composer under the invented name runtime.ComposerState: a subtype of the one composer
// w0.i_2.
package runtime;

public class ComposerState extends app.compose2.UiComposer {
}
