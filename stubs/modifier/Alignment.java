// Stand-in for Compose ui's Alignment (box) under the HUD overlay's invented name; k1.b implements it.
package modifier;

public interface Alignment extends k1.ly_2 {
}
