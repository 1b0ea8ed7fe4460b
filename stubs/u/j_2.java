// Stand-in for Compose foundation's LazyListScrollPosition under its R8 name u.j_2: new_ = the first visible
// item's index, try_ = its scroll offset (int snapshot states).
package u;

public class j_2 {
    public final w0.d1_2 new_;
    public final w0.d1_2 try_;

    public j_2(int index, int offset) {
        this.new_ = new w0.d1_2(index);
        this.try_ = new w0.d1_2(offset);
    }
}
