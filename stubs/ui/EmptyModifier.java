// Stand-in for Compose ui's Modifier companion (the empty modifier) under an invented name: k1.h_2.for_
// implements it.
package ui;

public interface EmptyModifier extends Modifier {
    EmptyModifier INSTANCE = k1.h_2.for_;
}
