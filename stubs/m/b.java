// Stand-in for Compose foundation (androidx.compose.foundation) (m.b under its R8 name): the members its callers use; it draws, measures and animates nothing.
package m;

public class b {
}
