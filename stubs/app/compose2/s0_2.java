// Stand-in for the Compose MutableFloatState interface under the invented name app.compose2.s0_2: a w0.s0_2.
package app.compose2;

public interface s0_2 extends w0.s0_2 {
}
