// Stand-in for Compose material3 icons (androidx.compose.material.icons) (l9.o_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package l9;

public interface o_2 {
}
