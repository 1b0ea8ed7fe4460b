// Stand-in for the Compose runtime's MutableDoubleState interface (w0.r0): w0.b1_2 implements it.
package w0;

public interface r0 extends v0_2<Double> {
    double break_();

    void catch_(double value);
}
