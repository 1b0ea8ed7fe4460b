// Stand-in for the Compose MutableFloatState under the invented name app.compose2.MutableFloatState: a w0.s0_2 that the app.compose2 float states implement.
package app.compose2;

public interface MutableFloatState extends FloatHolder {
}
