// Stand-in for Compose material3 theme (androidx.compose.material3) (p8.o_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package p8;

public class o_2 {
    public static a0.e_2 for_;
    public static a0.e_2 new_;
    public static a0.e_2 try_;
}
