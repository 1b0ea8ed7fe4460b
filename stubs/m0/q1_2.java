// Stand-in for Compose foundation text (androidx.compose.foundation.text) (m0.q1_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package m0;

public class q1_2 {
    public Object for_;
}
