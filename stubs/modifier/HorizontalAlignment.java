// Stand-in for Compose ui's Alignment.Horizontal under the HUD overlay's invented name; k1.e_2 implements it.
package modifier;

public interface HorizontalAlignment extends k1.ne {
}
