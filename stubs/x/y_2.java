// Stand-in for Compose foundation's pager state file class (x.y_2 under its R8 name): rememberPagerState's caller
// reads its float constant only to load the class; nothing uses the value.
package x;

public final class y_2 {
    public static final float for_ = 0.5F;

    private y_2() {
    }
}
