// Stand-in for Compose animation (androidx.compose.animation) (j.n_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package j;

public class n_2 {
    public Object try_() { return null; }
}
