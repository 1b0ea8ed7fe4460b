// Stand-in name for kotlin.jvm.functions.Function5 (R8 name). Below it: QuinaryFunction.
package db;

public interface m_2 extends kotlin.jvm.functions.Function5<Object, Object, Object, Object, Object, Object>, pa.e_2 {
    Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5);
}
