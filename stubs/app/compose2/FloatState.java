// Stand-in for the Compose MutableFloatState under the invented name app.compose2.FloatState: a w0.s0_2 that the
// float state w0.c1_2 implements.
package app.compose2;

public interface FloatState extends w0.s0_2, androidx.compose.runtime.MutableFloatState {
    float floatValue();
}
