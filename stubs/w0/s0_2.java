// Stand-in for the Compose runtime's MutableFloatState interface (w0.s0_2): break_() reads, catch_() writes.
package w0;

public interface s0_2 extends v0_2<Float> {
    float break_();

    void catch_(float value);
}
