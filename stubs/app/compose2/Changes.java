// Stand-in for the Compose runtime's Updater under the invented name app.compose2.Changes: app.compose2.ComposerKt.
package app.compose2;

public class Changes extends ComposerKt {
    protected Changes() {
    }
}
