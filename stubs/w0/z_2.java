// Stand-in for a Compose runtime State name (w0.z_2): a w0.s2_2 that the state classes implement.
package w0;

public interface z_2<T> extends s2_2<T> {
}
