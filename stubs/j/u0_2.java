// Stand-in for Compose animation (androidx.compose.animation) (j.u0_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package j;

public class u0_2 {
    public u0_2() { }
    public u0_2(float a0, long a1, k.o1_2 a2) { }
}
