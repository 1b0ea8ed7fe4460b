// Stand-in for Compose foundation's Arrangement.Vertical under an invented name (the arming guide): a twin of s.v_2
// (s.ba_2 implements it).
package layouts;

public interface VerticalArrangement extends s.v_2 {
}
