// Stand-in name for kotlin.Pair (invented): a pa.ne, read as first / second.
package pa;

public class Pair2<A, B> extends pa.ne<A, B> {
    public Pair2(A first, B second) {
        super(first, second);
    }
}
