// Stand-in for Compose foundation's RoundedCornerShape statics: CircleShape (for_) and RoundedCornerShape(percent).
package a0;

public final class ly_2 {
    public static final e_2 for_ = for_(50);

    private ly_2() {
    }

    /** RoundedCornerShape(percent) */
    public static e_2 for_(int percent) {
        Object c = percent + "%";
        return new e_2(c, c, c, c);
    }
}
