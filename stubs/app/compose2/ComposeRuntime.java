// Stand-in for the Compose runtime's ComposerKt under the invented name app.compose2.ComposeRuntime: app.compose2.ComposerKt.
package app.compose2;

public class ComposeRuntime extends ComposerKt {
    protected ComposeRuntime() {
    }
}
