// Stand-in name for kotlin.jvm.functions.Function1 (R8 name in this package): between db.d_2 and UnaryFunction.
package app.coroutines.flow;

public interface d_2 extends db.d_2 {
}
