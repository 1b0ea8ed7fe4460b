// Stand-in for Compose foundation's PagerState (x.o_2 under its R8 name; the default pager state that
// rememberPagerState makes): the shown page and its offset in snapshot states (case_), the page count function in
// a state (implements_). Nothing scrolls here: a page change sets the page at once.
package x;

public class o_2 {
    /** PagerState.Saver: the page, its offset and the page count function as a list, and back. */
    public static final k0.b instanceof_ = new k0.b() {
        @Override
        public Object save(Object scope, Object value) {
            o_2 state = (o_2) value;
            return java.util.Arrays.asList(state.case_.break_.break_(), state.case_.catch_.break_(),
                    state.implements_.getValue());
        }

        @Override
        public Object restore(Object saved) {
            java.util.List<?> list = (java.util.List<?>) saved;
            return new o_2((Integer) list.get(0), (Float) list.get(1), (db.l_2) list.get(2));
        }
    };

    /** The scroll position: the shown page and the offset fraction within it. */
    public final PagerScrollPosition case_;
    /** The page count function (the pager sets the newest one on every pass). */
    public final w0.g1_2<Object> implements_;

    public o_2(int currentPage, float currentPageOffsetFraction, db.l_2 pageCount) {
        case_ = new PagerScrollPosition(currentPage, currentPageOffsetFraction);
        implements_ = new w0.g1_2<>(pageCount);
    }

    /** pageCount */
    public int pageCount() {
        return ((Number) ((db.l_2) implements_.getValue()).invoke()).intValue();
    }

    /** currentPage */
    public int currentPage() {
        return case_.break_.break_();
    }

    /** scrollToPage / animateScrollToPage: the page, kept within the page count, with no offset. */
    public void scrollToPage(int page) {
        int last = pageCount() - 1;
        case_.break_.catch_(Math.max(0, Math.min(page, last)));
        case_.catch_.catch_(0.0F);
    }

    /** PagerScrollPosition (its R8 fields: break_ the current page, catch_ the offset fraction). */
    public static final class PagerScrollPosition {
        public final w0.d1_2 break_;
        public final w0.c1_2 catch_;

        PagerScrollPosition(int page, float offset) {
            break_ = new w0.d1_2(page);
            catch_ = new w0.c1_2(offset);
        }
    }
}
