// Stand-in for the Compose MutableState under the invented name runtime.MutableValueState: a w0.v0_2 that w0.g1_2 implements.
package runtime;

public interface MutableValueState<T> extends w0.v0_2<T>, ValueState<T> {
}
