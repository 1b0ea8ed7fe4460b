// Stand-in name for kotlin.Pair (invented): a pa.ne, read as first / second.
package app.tuples;

public class Pair2 extends pa.ne {
    public Pair2(Object first, Object second) {
        super(first, second);
    }
}
