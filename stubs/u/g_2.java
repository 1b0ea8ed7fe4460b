// Stand-in for Compose foundation lazy (androidx.compose.foundation.lazy) (u.g_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package u;

public class g_2 {
    public java.util.List const_;
    public int throw_;
    public Object this_() { return null; }
}
