// Stand-in for the Compose MutableState under the invented name runtime.StateCell: a w0.v0_2 that w0.g1_2 implements.
package runtime;

public interface StateCell<T> extends w0.v0_2<T> {
}
