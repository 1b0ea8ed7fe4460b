// Stand-in for the Compose Composer's empty-slot marker (Composer.Empty) under the invented name app.compose2.Empty: each field
// is w0.d_2.for_.
package app.compose2;

public final class Empty {
    public static final runtime.EmptyValue INSTANCE = w0.d_2.for_;
    public static final runtime.EmptyValue VALUE = w0.d_2.for_;
    public static final runtime.EmptyValue EMPTY = w0.d_2.for_;
    public static final runtime.EmptyValue value = w0.d_2.for_;
    public static final runtime.EmptyValue instance = w0.d_2.for_;
    public static final runtime.EmptyValue MARKER = w0.d_2.for_;
    public static final runtime.EmptyValue marker = w0.d_2.for_;
    public static final runtime.EmptyValue Value = w0.d_2.for_;

    private Empty() {
    }
}
