// Stand-in name for R8's outlined throws (pool.a_2, a twin of pb.a_2): else_ = a `when` with no matching branch.
package pool;

public final class a_2 {
    private a_2() {
    }

    public static void else_() {
        pb.a_2.else_();
    }
}
