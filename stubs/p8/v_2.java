// Stand-in for Compose material3 theme (androidx.compose.material3) (p8.v_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package p8;

public class v_2 {
    public static u2.k0_2 case_;
    public static u2.k0_2 else_;
    public static u2.k0_2 try_;
}
