// Stand-in for Compose foundation (androidx.compose.foundation) (m.x0_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package m;

public interface x0_2 {
}
