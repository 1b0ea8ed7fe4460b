// Stand-in name for kotlin.Pair (invented): a pa.ne, read as first / second.
package app.core;

public class Pair<A, B> extends pa.ne<A, B> {
    public Pair(A first, B second) {
        super(first, second);
    }
}
