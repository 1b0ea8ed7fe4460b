package app.coroutines.flow;

/**
 * Names for kotlin's function types as some callers write them; each is the lowest name of its chain
 * (Function0 > db.l_2 > l_2 > NullaryFunction > SuspendFunction.NullaryFunction, and so on).
 */
public final class SuspendFunction {
    private SuspendFunction() {
    }

    public interface NullaryFunction extends app.coroutines.flow.NullaryFunction {
    }

    public interface UnaryFunction extends app.coroutines.flow.UnaryFunction {
    }

    public interface BinaryFunction extends app.coroutines.flow.BinaryFunction {
    }
}
