// Stand-in for Compose material3 (androidx.compose.material3) (b0.n1_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package b0;

public class n1_2 {
    public n1_2() { }
    public n1_2(int a0, int a1, int a2) { }
}
