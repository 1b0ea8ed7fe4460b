// Stand-in for the type of the Composer's empty-slot marker (Composer.Empty) under the invented name
// app.compose2.Empty: an interface that the marker's class runtime.EmptyValue (a w0.ly_2) implements; each constant
// is the marker w0.d_2.for_.
package app.compose2;

public interface Empty extends EmptyMarker {
    runtime.EmptyValue INSTANCE = w0.d_2.for_;
    runtime.EmptyValue VALUE = w0.d_2.for_;
    runtime.EmptyValue value = w0.d_2.for_;
    runtime.EmptyValue instance = w0.d_2.for_;
    runtime.EmptyValue MARKER = w0.d_2.for_;
    runtime.EmptyValue marker = w0.d_2.for_;
    runtime.EmptyValue Value = w0.d_2.for_;
}
