// Stand-in for the Compose Composer under the invented name composition.ComposeContext: a subtype of the one
// composer w0.i_2.
package composition;

public class ComposeContext extends androidx.compose.runtime.Composer {
}
