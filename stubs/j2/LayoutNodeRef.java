// Stand-in for Compose ui node (androidx.compose.ui.node) (j2.LayoutNodeRef under its R8 name): the members its callers use; it draws, measures and animates nothing.
package j2;

public class LayoutNodeRef {
    public Object id;
    public Object nodes;
    public Object registered;
    public boolean isAttached() { return false; }
}
