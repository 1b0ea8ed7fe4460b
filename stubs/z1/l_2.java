// Stand-in for Compose foundation text (androidx.compose.foundation.text) (z1.l_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package z1;

public class l_2 {
    public void for_(int a0) { }
}
