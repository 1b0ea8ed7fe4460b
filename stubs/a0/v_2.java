// Stand-in for Compose foundation shape (androidx.compose.foundation.shape) (a0.v_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package a0;

public class v_2 {
    public v_2() { }
    public v_2(float a0) { }
}
