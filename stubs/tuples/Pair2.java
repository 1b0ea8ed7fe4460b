// Stand-in name for kotlin.Pair (invented): a pa.ne; generic, as its Java callers write it (first / second typed).
package tuples;

public class Pair2<A, B> extends pa.ne {
    public final A first;
    public final B second;

    public Pair2(A first, B second) {
        super(first, second);
        this.first = first;
        this.second = second;
    }
}
