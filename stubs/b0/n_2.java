// Stand-in for Compose material3 (androidx.compose.material3) (b0.n_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package b0;

public class n_2 {
    public n_2() { }
    public n_2(int a0, app.compose2.s0_2 a1) { }
    public n_2(int a0, i1.p_2 a1) { }
}
