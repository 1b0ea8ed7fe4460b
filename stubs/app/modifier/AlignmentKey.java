// Stand-in for Compose ui's Alignment.Vertical under an invented name; a twin of k1.a_2 (k1.f_2 implements it).
package app.modifier;

public interface AlignmentKey extends k1.a_2 {
}
