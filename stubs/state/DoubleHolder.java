// Stand-in for the Compose MutableDoubleState under the invented name state.DoubleHolder: doubleValue() reads it
// (w0.b1_2 implements it).
package state;

public interface DoubleHolder extends w0.r0 {
    double doubleValue();
}
