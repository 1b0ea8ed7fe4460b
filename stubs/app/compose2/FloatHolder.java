// Stand-in for the Compose MutableFloatState under the invented name app.compose2.FloatHolder: a w0.s0_2 that the app.compose2 float states implement.
package app.compose2;

public interface FloatHolder extends w0.s0_2, androidx.compose.runtime.MutableFloatState {
    float floatValue();
}
