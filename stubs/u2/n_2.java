// Stand-in for Compose ui text (androidx.compose.ui.text) (u2.n_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package u2;

public class n_2 {
    public Object break_;
    public f3.j_2 case_;
    public Object catch_;
    public u2.q_2 else_;
    public Object for_;
    public Object goto_;
    public Object new_;
    public Object this_;
    public long try_;

    public n_2() { }
    public n_2(int a0, int a1, long a2, f3.j_2 a3, u2.q_2 a4, f3.a_2 a5, int a6, int a7, f3.m_2 a8) { }
}
