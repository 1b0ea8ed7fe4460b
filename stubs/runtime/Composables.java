// Stand-in for the Compose runtime's ComposerKt under the invented name runtime.Composables: app.compose2.ComposerKt
// (applyUpdate = set the composite key hash).
package runtime;

public class Composables extends app.compose2.ComposerKt {
    protected Composables() {
    }

    public static void applyUpdate(w0.i_2 composer, int hash, Object setter) {
        import_(composer, hash, setter);
    }
}
