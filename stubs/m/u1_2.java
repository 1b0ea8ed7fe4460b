// Stand-in for Compose foundation's ScrollState: the scroll position in pixels (nothing scrolls here).
package m;

public final class u1_2 implements app.feed.nav.ScrollState {
    public int for_;
    /** the scroll value (pixels) as a snapshot int state */
    public final w0.d1_2 else_;
    public int new_ = Integer.MAX_VALUE;
    public boolean this_;

    public u1_2(int initial) {
        this.for_ = initial;
        this.else_ = new w0.d1_2(initial);
    }
}
