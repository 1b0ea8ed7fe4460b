// Stand-in name for kotlin.ranges.IntRange (invented): a jb.ja_2.
package ranges;

public class ClosedIntRange extends jb.ja_2 {
    public ClosedIntRange(int start, int endInclusive) {
        super(start, endInclusive);
    }

    public ClosedIntRange(int start, int endInclusive, int step) {
        super(start, endInclusive, step);
    }
}
