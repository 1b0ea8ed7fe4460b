// Stand-in for Compose material3 tokens (androidx.compose.material3.tokens) (v0.ja_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package v0;

public class ja_2 {
}
