// Stand-in name for kotlin.jvm.functions.Function4 (R8 name). Below it: QuaternaryFunction.
package db;

public interface k_2 extends kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object>, pa.e_2 {
    Object invoke(Object p1, Object p2, Object p3, Object p4);
}
