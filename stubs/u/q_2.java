// Stand-in for Compose foundation's LazyListState under its R8 name u.q_2 (else_ the scroll position, break_() the
// layout info): the members its callers use; it draws, measures and animates nothing.
package u;

public class q_2 {
    public static Object extends_;
    public Object catch_;
    /** the scroll position (first visible item's index and offset) */
    public u.j_2 else_ = new u.j_2(0, 0);
    /** layoutInfo: nothing is laid out here, so no item is visible */
    public final u.g_2 layoutInfo = new u.g_2();
    public u.g_2 break_() { return layoutInfo; }
    public Object new_(Object a0, Object a1, Object a2) { return null; }

    public q_2() { }
    public q_2(int index, int offset) { this.else_ = new u.j_2(index, offset); }
}
