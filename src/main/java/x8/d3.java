package x8;

/** Dialog dimensions (dp) R8 gathered here: for_ is the motor assignment dialog's status column width. */
public final class d3 {
    public static final float for_ = 280f;

    private d3() {
    }
}
