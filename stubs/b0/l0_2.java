// Stand-in for Compose material3 (androidx.compose.material3) (b0.l0_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package b0;

public class l0_2 {
    public l0_2() { }
    public l0_2(java.util.List a0, app.compose2.v0_2 a1, app.compose2.v0_2 a2, app.compose2.v0_2 a3, int a4) { }
}
