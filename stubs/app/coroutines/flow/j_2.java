// Stand-in name for kotlin.jvm.functions.Function3 (R8 name in this package): between db.j_2 and TernaryFunction.
package app.coroutines.flow;

public interface j_2 extends db.j_2 {
}
