// Stand-in for Compose ui text (androidx.compose.ui.text) (u2.q_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package u2;

public class q_2 {
    public static u2.q_2 try_ = new u2.q_2();
    public boolean for_;
    public Object new_;

    public q_2() { }
    public q_2(int a0, boolean a1) { }
}
