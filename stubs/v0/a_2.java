// Stand-in for Compose material3 tokens (androidx.compose.material3.tokens) (v0.a_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package v0;

public class a_2 {
    public static Object for_;
}
