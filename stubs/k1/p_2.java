// Stand-in for Compose ui's Modifier under a second R8 name (k1.p_2; the tile map's marker layer takes one): a k1.k_2.
package k1;

public interface p_2 extends k_2 {
}
