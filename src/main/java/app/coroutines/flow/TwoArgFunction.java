package app.coroutines.flow;

/** kotlin's Function2 under the name some callers use: the lowest name of its chain, below BinaryFunction. */
public interface TwoArgFunction extends BinaryFunction {
}
