// Stand-in name for kotlin.Pair (invented): a pa.ne, read as first / second.
package Kotlin;

public class Pair extends pa.ne {
    public Pair(Object first, Object second) {
        super(first, second);
    }
}
