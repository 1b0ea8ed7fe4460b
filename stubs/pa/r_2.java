// Stand-in name for kotlin.Unit (R8 name): for_ is kotlin.Unit.INSTANCE itself.
package pa;

public final class r_2 {
    public static final kotlin.Unit for_ = kotlin.Unit.INSTANCE;

    private r_2() {
    }
}
