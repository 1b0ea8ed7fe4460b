// Stand-in name for kotlin.Pair (invented): a pa.ne, read as first / second.
package core;

public class ValuePair extends pa.ne {
    public ValuePair(Object first, Object second) {
        super(first, second);
    }
}
