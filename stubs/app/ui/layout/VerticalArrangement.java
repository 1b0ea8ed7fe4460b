// Stand-in for Compose foundation's Arrangement.Vertical under an invented name; a twin of s.v_2 (s.ba_2 implements it).
package app.ui.layout;

public interface VerticalArrangement extends s.v_2 {
}
