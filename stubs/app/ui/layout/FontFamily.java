// Stand-in for Compose foundation's FillElement (fillMaxSize) under an invented name; s.w_2 implements it.
package app.ui.layout;

public interface FontFamily extends k1.AnyModifier {
}
