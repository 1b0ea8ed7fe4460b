// Stand-in for the Compose runtime's ComposerKt under the invented name app.compose2.ComposerSupport: app.compose2.ComposerKt.
package app.compose2;

public class ComposerSupport extends ComposerKt {
    protected ComposerSupport() {
    }
}
