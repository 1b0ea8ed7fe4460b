// Stand-in for Compose ui's Alignment.Vertical under the HUD overlay's invented name; k1.f_2 implements it.
package modifier;

public interface VerticalAlignment extends k1.a_2 {
}
