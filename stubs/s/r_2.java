// Stand-in for Compose foundation layout (androidx.compose.foundation.layout) (s.r_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package s;

public class r_2 {
    public static s.r_2 for_ = new s.r_2();
}
