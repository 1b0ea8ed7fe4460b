package app.coroutines.flow;

/** kotlin's Function2 under the name some callers use: above BinaryFunction. */
public interface TwoArgFunction extends i_2 {
}
