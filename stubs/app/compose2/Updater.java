// Stand-in for the Compose runtime's Updater under the invented name app.compose2.Updater: app.compose2.ComposerKt's
// updaters (set2 = Updater.set).
package app.compose2;

public class Updater extends ComposerKt {
    protected Updater() {
    }

    public static void set2(Object setter, Object value, w0.i_2 composer) {
        private_(setter, value, composer);
    }
}
