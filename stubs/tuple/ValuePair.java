// Stand-in name for kotlin.Pair (invented): a pa.ne, read as first / second.
package tuple;

public class ValuePair<A, B> extends pa.ne<A, B> {
    public ValuePair(A first, B second) {
        super(first, second);
    }
}
