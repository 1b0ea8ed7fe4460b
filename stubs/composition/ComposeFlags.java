// Stand-in for the Compose runtime's ComposerKt under the invented name composition.ComposeFlags: app.compose2.ComposerKt.
package composition;

public class ComposeFlags extends app.compose2.ComposerKt {
    protected ComposeFlags() {
    }
}
