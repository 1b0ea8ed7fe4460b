// Stand-in for Compose material3 internals (androidx.compose.material3.internal) (u0.l_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package u0;

public class l_2 {
    public l_2() { }
    public l_2(int a0, int a1, h2.a1_2 a2) { }
}
