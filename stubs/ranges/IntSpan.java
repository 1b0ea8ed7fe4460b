// Stand-in name for kotlin.ranges.IntProgression (invented): between jb.ly_2 and jb.ja_2.
package ranges;

public class IntSpan extends jb.ly_2 {
    public static final IntSpan EMPTY = new IntSpan(1, 0, 1);

    public IntSpan(int start, int endInclusive, int step) {
        super(start, endInclusive, step);
    }
}
