// Stand-in for Compose animation (androidx.compose.animation) (j.c_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package j;

public class c_2 {
    public static int new_;
}
