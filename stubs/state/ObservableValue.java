// Stand-in for the Compose State under the invented name state.ObservableValue: a w0.s2_2.
package state;

public interface ObservableValue<T> extends w0.s2_2<T> {
}
