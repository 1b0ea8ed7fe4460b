// Stand-in for the Compose Composer's empty-slot marker (Composer.Empty) under the invented name runtime.ComposerCompanion: each field
// is w0.d_2.for_.
package runtime;

public final class ComposerCompanion {
    public static final runtime.EmptyValue empty = w0.d_2.for_;

    private ComposerCompanion() {
    }
}
