// Stand-in for Compose foundation's Arrangement object.
package s;

/**
 * Each arrangement holds only a kind name and spacing, unlike Compose's Arrangement objects, which
 * arrange children.
 */
public final class ne {
    public static final ba_2 for_ = new ba_2("Start", 0, null);
    public static final ba_2 try_ = new ba_2("Top", 0, null);
    public static final ba_2 goto_ = new ba_2("SpaceBetween", 0, null);
    public static final ba_2 new_ = new ba_2("End", 0, null);
    public static final ba_2 else_ = new ba_2("Center", 0, null);
    public static final ba_2 case_ = new ba_2("Bottom", 0, null);

    private ne() {
    }

    /** spacedBy(space) */
    public static ba_2 break_(float space) {
        return new ba_2("spacedBy", space, null);
    }

    /** spacedBy(space, alignment) */
    public static ba_2 catch_(float space, Object alignment) {
        return new ba_2("spacedBy", space, alignment);
    }
}
