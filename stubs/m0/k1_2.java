// Stand-in for Compose foundation text (androidx.compose.foundation.text) (m0.k1_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package m0;

public class k1_2 {
    public static Object this_(Object a0) { return null; }
}
