// Stand-in name for kotlin.jvm.functions.Function0 (R8 name). Below it: app.coroutines.flow.l_2, NullaryFunction.
package db;

public interface l_2 extends kotlin.jvm.functions.Function0<Object>, pa.e_2 {
    Object invoke();
}
