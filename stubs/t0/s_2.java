// Stand-in for Compose material3 (androidx.compose.material3) (t0.s_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package t0;

public class s_2 {
    public s_2() { }
    public s_2(app.compose2.v0_2 a0, int a1) { }
    public s_2(w0.v0_2 a0, int a1) { }
}
