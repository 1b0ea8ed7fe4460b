// Stand-in for Compose ui's Modifier (the empty Modifier companion) under an invented name: the companion
// (k1.h_2.for_) implements it.
package app.ui.modifier;

public interface EmptyModifier extends Modifier2 {
    EmptyModifier INSTANCE = k1.h_2.for_;
}
