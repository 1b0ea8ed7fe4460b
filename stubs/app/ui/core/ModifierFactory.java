// Stand-in for Compose ui's Modifier.Companion under an invented name: a twin of k1.h_2 (the companion implements it).
package app.ui.core;

public interface ModifierFactory extends Modifier2 {
    ModifierFactory INSTANCE = k1.h_2.for_;
}
