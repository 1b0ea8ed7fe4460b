// Stand-in for Compose ui's Alignment under an invented name: a twin of k1.ly_2 (k1.b implements it).
package ui;

public interface BoxAlignment extends k1.ly_2, layout.VerticalArrangement {
}
