// Stand-in for Compose foundation interaction (androidx.compose.foundation.interaction) (q.d_2 under its R8 name): the members its callers use; it draws, measures and animates nothing.
package q;

public class d_2 {
}
