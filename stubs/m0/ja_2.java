// Stand-in for Compose foundation text (androidx.compose.foundation.text) (m0.ja_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package m0;

public class ja_2 {
    public ja_2() { }
    public ja_2(long a0, db.l_2 a1, boolean a2) { }
}
