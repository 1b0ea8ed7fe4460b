// Stand-in for Compose animation core (androidx.compose.animation.core) (k.e_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package k;

public class e_2 {
    public Object case_() { return null; }
}
