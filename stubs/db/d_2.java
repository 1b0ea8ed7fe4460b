// Stand-in name for kotlin.jvm.functions.Function1 (R8 name). Below it: app.coroutines.flow.d_2, UnaryFunction.
package db;

public interface d_2 extends kotlin.jvm.functions.Function1<Object, Object>, pa.e_2 {
    Object invoke(Object p1);
}
