// Stand-in for Compose foundation shape (androidx.compose.foundation.shape) (cornersize.ly_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package cornersize;

public class ly_2 {
    public static cornersize.e_2 for_(float a0) { return null; }
}
