// Stand-in for the Compose runtime's singletons under the invented name runtime.RuntimeMarker: INSTANCE is the
// empty-slot marker w0.d_2.for_, STRUCTURAL the structural equality policy w0.ly_2.class_.
package runtime;

public final class RuntimeMarker {
    public static final EmptyValue INSTANCE = w0.d_2.for_;
    public static final w0.ly_2 STRUCTURAL = w0.ly_2.class_;

    private RuntimeMarker() {
    }
}
