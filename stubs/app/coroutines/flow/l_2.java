// Stand-in name for kotlin.jvm.functions.Function0 (R8 name in this package): between db.l_2 and NullaryFunction.
package app.coroutines.flow;

public interface l_2 extends db.l_2 {
}
