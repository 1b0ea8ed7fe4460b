// Stand-in name for kotlin.jvm.functions.Function2 (R8 name in this package): between db.i_2 and BinaryFunction.
package app.coroutines.flow;

public interface i_2 extends db.i_2 {
}
