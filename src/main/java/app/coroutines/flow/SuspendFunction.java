package app.coroutines.flow;

/**
 * Names for kotlin's function types as some callers write them, between the R8 names and the app's own
 * (Function0 > db.l_2 > l_2 > SuspendFunction.NullaryFunction > NullaryFunction, and so on).
 */
public final class SuspendFunction {
    private SuspendFunction() {
    }

    public interface NullaryFunction extends l_2 {
    }

    public interface UnaryFunction extends d_2 {
    }

    public interface BinaryFunction extends i_2 {
    }
}
