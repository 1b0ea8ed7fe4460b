// Stand-in for Compose foundation lazy (androidx.compose.foundation.lazy) (u.e_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package u;

public class e_2 {
    public static Object for_(u.e_2 a0) { return null; }
}
