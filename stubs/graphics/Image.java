// Stand-in for Compose ui-graphics' ImageBitmap under an invented name: the type DrawScope's members take (nothing draws here).
package graphics;

public interface Image {
}
