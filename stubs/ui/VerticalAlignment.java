// Stand-in for Compose ui's Alignment.Vertical under an invented name: a twin of k1.a_2 (k1.f_2 implements it).
package ui;

public interface VerticalAlignment extends k1.a_2 {
}
