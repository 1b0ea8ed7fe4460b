// Stand-in for Compose ui's Modifier.Companion under an invented name: a twin of k1.h_2 (the companion implements it).
package ui;

public interface ModifierFactory extends Modifier2 {
    ModifierFactory EMPTY = k1.h_2.for_;
    ModifierFactory INSTANCE = k1.h_2.for_;
    ModifierFactory factory = k1.h_2.for_;
}
