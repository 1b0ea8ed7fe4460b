// Stand-in for the Compose runtime's MutableIntState interface (w0.t0_2): break_() reads, catch_() writes.
package w0;

public interface t0_2 extends v0_2<Integer> {
    int break_();

    void catch_(int value);
}
