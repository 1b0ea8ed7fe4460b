// Stand-in for Compose foundation layout (androidx.compose.foundation.layout) (s.s0_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package s;

public class s0_2 {
    public static s.s0_2 Min = new s.s0_2();
    public static s.s0_2 Max = new s.s0_2();
}
