// Stand-in for the Compose Composer's companion under the invented name runtime.ComposerCompanion: empty (static),
// instance and getEmpty() are the empty-slot marker w0.d_2.for_; w0.i_2.Companion is one.
package runtime;

public final class ComposerCompanion {
    public static final EmptyValue empty = w0.d_2.for_;
    public final EmptyValue instance = w0.d_2.for_;

    public EmptyValue getEmpty() {
        return empty;
    }
}
