// Stand-in for the Compose MutableState under the invented name runtime.MutableValue: a w0.v0_2 that w0.g1_2 implements.
package runtime;

public interface MutableValue<T> extends ValueState<T> {
}
