// Stand-in for Compose foundation's FillElement under an invented name: a twin of s.w_2 (which implements it).
package layout;

public interface FillElement extends k1.k_2 {
}
