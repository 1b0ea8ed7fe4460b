// Stand-in for Compose ui's Alignment (the two-axis box alignment) under an invented name; a twin of k1.ly_2
// (k1.b implements it).
package app.compose.core;

public interface ColorKey extends k1.ly_2 {
}
