// Stand-in for Compose foundation text (androidx.compose.foundation.text) (m0.o0 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package m0;

public class o0 {
    public o0() { }
    public o0(w0.s2_2 a0, int a1) { }
}
