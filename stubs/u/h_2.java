// Stand-in for Compose foundation lazy (androidx.compose.foundation.lazy) (u.h_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package u;

public class h_2 {
    public static Object super_;
}
