// Stand-in for Compose foundation lazy (androidx.compose.foundation.lazy) (u.j_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package u;

public class j_2 {
    public int new_;
    public int try_;
}
