// Stand-in for Compose material3 internals (androidx.compose.material3.internal) (u0.j_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package u0;

public class j_2 {
    public Object try_;
}
