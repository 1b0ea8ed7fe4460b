// Stand-in for Compose ui-graphics' Paint under an invented name: the type Canvas operations take (nothing draws here).
package graphics;

public interface Paint2 {
}
