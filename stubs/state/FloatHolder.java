// Stand-in for the Compose MutableFloatState under the invented name state.FloatHolder: floatValue() reads it (the
// app.compose2 float states implement it).
package state;

public interface FloatHolder extends w0.s0_2 {
    float floatValue();
}
