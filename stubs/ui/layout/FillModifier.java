// Stand-in for Compose foundation's FillElement (fillMaxSize) under an invented name; s.w_2 implements it.
package ui.layout;

public interface FillModifier extends k1.AnyModifier {
}
