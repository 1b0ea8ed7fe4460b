// Stand-in name for kotlin.jvm.functions.Function3 (R8 name). Below it: app.coroutines.flow.j_2, TernaryFunction.
package db;

public interface j_2 extends kotlin.jvm.functions.Function3<Object, Object, Object, Object>, pa.e_2 {
    Object invoke(Object p1, Object p2, Object p3);
}
