// Stand-in for the Compose int state under the invented name app.compose2.d1_2: a w0.d1_2, what mutableIntStateOf
// makes; it answers to the int-state names (t0_2, ActionState, PageState, FeedCountable, runtime.MutableIntState).
package app.compose2;

public class d1_2 extends w0.d1_2 implements t0_2, ActionState, PageState, FeedCountable, runtime.MutableIntState,
        IntCell, state.MutableIntValue {
    public d1_2(int value) {
        super(value);
    }

    @Override
    public int getCurrentPage() {
        return break_();
    }

    @Override
    public void setCurrentPage(int page) {
        catch_(page);
    }

    @Override
    public void accept(int value) {
        catch_(value);
    }
}
