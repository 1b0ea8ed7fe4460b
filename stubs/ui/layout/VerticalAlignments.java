// Stand-in for Compose foundation's Arrangement.Horizontal under an invented name; a twin of s.i0_2 (s.ba_2 implements it).
package ui.layout;

public interface VerticalAlignments extends s.i0_2 {
}
