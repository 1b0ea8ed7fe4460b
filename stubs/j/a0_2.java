// Stand-in for Compose animation (androidx.compose.animation) (j.a0_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package j;

public class a0_2 {
    public Object case_;

    public a0_2() { }
    public a0_2(j.n0 a0, j.o0 a1) { }
}
