// Stand-in for Compose foundation layout (androidx.compose.foundation.layout) (s.i_2 under its R8 name: BoxScope, the scope a box's content gets; s.j_2 is its instance): the members its callers use; it draws, measures and animates nothing.
package s;

public class i_2 implements ui.layout.ComposeScopeCore {
}
