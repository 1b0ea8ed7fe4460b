// Stand-in name for kotlin.Pair (invented): a pa.ne, read as first / second.
package Kotlin;

public class Pair<A, B> extends pa.ne<A, B> {
    public Pair(A first, B second) {
        super(first, second);
    }
}
