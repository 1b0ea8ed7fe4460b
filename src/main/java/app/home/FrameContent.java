package app.home;

/**
 * The restart lambda of a home guide page's header with its page dots and previous / next
 * (HomeGuideScreen.renderGuidePage): composes it again with the same page, position and callbacks.
 */
public final class FrameContent implements app.coroutines.flow.BinaryFunction {
    public final Button2 page;
    public final int selectedIndex;
    public final int size;
    public final db.l_2 onClick;
    public final db.d_2 onPageSelected;
    public final int changed;

    public FrameContent(Button2 page, int selectedIndex, int size, db.l_2 onClick, db.d_2 onPageSelected, int changed) {
        this.page = page;
        this.selectedIndex = selectedIndex;
        this.size = size;
        this.onClick = onClick;
        this.onPageSelected = onPageSelected;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        HomeGuideScreen.renderGuidePage(page, selectedIndex, size, onClick, onPageSelected, (w0.i_2) composer,
                w0.j_2.volatile_(changed | 1));
        return pa.r_2.for_;
    }
}
