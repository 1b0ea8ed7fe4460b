// Stand-in name for kotlin.ranges.IntRange (invented): a jb.ja_2.
package ranges;

public class IntRange extends jb.ja_2 {
    public IntRange(int start, int endInclusive) {
        super(start, endInclusive);
    }

    public IntRange(int start, int endInclusive, int step) {
        super(start, endInclusive, step);
    }
}
