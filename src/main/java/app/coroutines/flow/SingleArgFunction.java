package app.coroutines.flow;

/** kotlin's Function1 under the name some callers use: above UnaryFunction. */
public interface SingleArgFunction extends d_2 {
}
