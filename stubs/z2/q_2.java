// Stand-in for Compose ui text input (androidx.compose.ui.text.input) (z2.q_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package z2;

public class q_2 {
    public static Object for_;
    public long new_;

    public q_2() { }
    public q_2(int a0, long a1, Object a2) { }
    public q_2(u2.ja_2 a0, long a1, Object a2) { }
}
