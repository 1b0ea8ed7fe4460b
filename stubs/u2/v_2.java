// Stand-in for Compose ui-text's AnnotatedString.Builder.MutableRange (u2.v_2 under its R8 name): an item from
// start to end (end Integer.MIN_VALUE while still open).
package u2;

public class v_2 {
    public Object item;
    public int start;
    public int end;

    public v_2() { }

    /** MutableRange(item, start, end, tag, mask): mask bit 2 leaves end open. */
    public v_2(u2.b0_2 item, int start, int end, int mask) {
        this.item = item;
        this.start = start;
        this.end = (mask & 4) != 0 ? Integer.MIN_VALUE : end;
    }
}
