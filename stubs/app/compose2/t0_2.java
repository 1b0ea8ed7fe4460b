// Stand-in for the Compose MutableIntState interface under the invented name app.compose2.t0_2: a w0.t0_2.
package app.compose2;

public interface t0_2 extends w0.t0_2 {
}
