// Stand-in for the Compose runtime's MutableLongState interface (w0.u0_2): break_() reads, catch_() writes.
package w0;

public interface u0_2 extends v0_2<Long> {
    long break_();

    void catch_(long value);
}
