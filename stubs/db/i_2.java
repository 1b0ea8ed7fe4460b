// Stand-in name for kotlin.jvm.functions.Function2 (R8 name). Below it: app.coroutines.flow.i_2, BinaryFunction.
package db;

public interface i_2 extends kotlin.jvm.functions.Function2<Object, Object, Object>, pa.e_2 {
    Object invoke(Object p1, Object p2);
}
