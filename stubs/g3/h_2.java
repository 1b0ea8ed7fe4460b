// Stand-in for Compose ui unit (androidx.compose.ui.unit) (g3.h_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package g3;

public class h_2 {
    /** TextUnit.value: the float in the packed low 32 bits */
    public static float try_(long a0) { return Float.intBitsToFloat((int) a0); }
}
