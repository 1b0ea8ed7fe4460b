// Stand-in for Compose foundation's PagerState (the default pager state, x.o_2 under its R8 name): which page the
// pager shows and how many it has. Nothing is laid out or scrolled by pixels here: moving to a page sets it at once.
package x;

public class o_2 {
    /** The page count's provider (a Function0 giving the count), kept in a state so a new provider recomposes. */
    public final w0.v0_2 implements_;
    /** Scroll position: its break_ holds the current page. */
    public final ScrollPosition case_;
    private final float initialOffsetFraction;

    /** The scroll position's part that callers read: the current page as an int state. */
    public static final class ScrollPosition {
        public final w0.d1_2 break_;

        ScrollPosition(int page) {
            this.break_ = new w0.d1_2(page);
        }
    }

    /** Saver: keeps page, offset fraction and page count; restores a state with that fixed count. */
    public static final k0.b instanceof_ = new k0.b() {
        @Override
        public Object save(Object scope, Object value) {
            o_2 state = (o_2) value;
            return java.util.Arrays.asList(state.currentPage(), state.initialOffsetFraction, state.pageCount());
        }

        @Override
        public Object restore(Object saved) {
            java.util.List<?> list = (java.util.List<?>) saved;
            final Object count = list.get(2);
            return new o_2(((Number) list.get(0)).intValue(), ((Number) list.get(1)).floatValue(),
                    (db.l_2) () -> count);
        }
    };

    public o_2(int currentPage, float currentPageOffsetFraction, db.l_2 pageCount) {
        this.implements_ = new w0.g1_2<Object>(pageCount);
        this.case_ = new ScrollPosition(currentPage);
        this.initialOffsetFraction = currentPageOffsetFraction;
    }

    public int currentPage() {
        return case_.break_.break_();
    }

    public int pageCount() {
        return ((Number) ((db.l_2) implements_.getValue()).invoke()).intValue();
    }

    /** Moves to page, kept within 0 .. pageCount - 1 (animated or not: there is no animation here). */
    public void scrollToPage(int page) {
        int last = pageCount() - 1;
        case_.break_.catch_(Math.max(0, Math.min(page, last)));
    }
}
