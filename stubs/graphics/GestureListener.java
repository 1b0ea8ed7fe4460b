// Stand-in for Compose ui-graphics' ColorFilter under an invented name: the type DrawScope's members take (nothing draws here).
package graphics;

public interface GestureListener {
}
