// Stand-in for Compose foundation layout (androidx.compose.foundation.layout) (s.k0_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package s;

public class k0_2 implements k1.AnyModifier {
    public k0_2() { }
    public k0_2(k1.ne a0) { }
}
