// Stand-in for Compose ui's PointerInputScope under its R8 name: a twin (subinterface) of
// androidx.compose.ui.input.pointer.PointerInputScope.
package e2;

public interface w_2 extends androidx.compose.ui.input.pointer.PointerInputScope {
}
