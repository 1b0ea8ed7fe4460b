package app.coroutines.flow;

/** kotlin's Function1 under the name some callers use: the lowest name of its chain, below UnaryFunction. */
public interface SingleArgFunction extends UnaryFunction {
}
