// Stand-in for Compose foundation's LazyGridState under its R8 name v.q_2: the first visible item's index and
// scroll offset (int states, as u.j_2 keeps them for the list); nothing scrolls here.
package v;

public class q_2 {
    public final u.j_2 scrollPosition;

    public q_2(int firstVisibleItemIndex, int firstVisibleItemScrollOffset) {
        this.scrollPosition = new u.j_2(firstVisibleItemIndex, firstVisibleItemScrollOffset);
    }
}
