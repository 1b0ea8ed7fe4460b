// Stand-in for Compose foundation's ScrollState: the scroll position in pixels (nothing scrolls here).
package m;

public final class u1_2 implements app.feed.nav.ScrollState, app.feed.nav.u1_2, app.feed.nav.FadeStyle {
    /** the scroll value, its largest value and the viewport size (pixels) as snapshot int states */
    public final w0.d1_2 for_;
    /** the scroll value (pixels) as a snapshot int state */
    public final w0.d1_2 else_;
    public final w0.d1_2 new_ = new w0.d1_2(Integer.MAX_VALUE);
    /** whether a drag or fling scrolls it now */
    public final ScrollProgress this_ = new ScrollProgress();

    public u1_2(int initial) {
        this.for_ = new w0.d1_2(initial);
        this.else_ = new w0.d1_2(initial);
    }
}
