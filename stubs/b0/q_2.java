// Stand-in for Compose material3 (androidx.compose.material3) (b0.q_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package b0;

public class q_2 {
    public q_2() { }
    public q_2(w0.v0_2 a0, int a1) { }
}
