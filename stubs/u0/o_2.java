// Stand-in for Compose material3 internals (androidx.compose.material3.internal) (u0.o_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package u0;

public class o_2 {
    public static Object for_;
    public static Object new_;
}
