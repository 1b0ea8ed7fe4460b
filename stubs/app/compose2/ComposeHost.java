// Stand-in for the Compose Composer under the invented name app.compose2.ComposeHost: a subtype of the one composer
// w0.i_2.
package app.compose2;

public class ComposeHost extends runtime.ComposeHost {
}
