// Stand-in name for kotlin.jvm.functions.Function6 (R8 name); its implementers write the body as new_.
package db;

public interface n_2 extends kotlin.jvm.functions.Function6<Object, Object, Object, Object, Object, Object, Object>, pa.e_2 {
    Object new_(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6);

    default Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6) {
        return new_(p1, p2, p3, p4, p5, p6);
    }
}
