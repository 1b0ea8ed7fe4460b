// Stand-in for Compose foundation (androidx.compose.foundation) (m.r1_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package m;

public class r1_2 {
    public r1_2() { }
    public r1_2(int a0) { }
}
