// Stand-in for Compose foundation layout (androidx.compose.foundation.layout) (s.w1_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package s;

public class w1_2 implements k1.AnyModifier {
}
