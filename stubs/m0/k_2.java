// Stand-in for Compose foundation text (androidx.compose.foundation.text) (m0.k_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package m0;

public class k_2 {
    public k_2() { }
    public k_2(db.l_2 a0, Object a1, int a2) { }
}
