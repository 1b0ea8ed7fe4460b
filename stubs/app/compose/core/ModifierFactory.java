// Stand-in for Compose ui's Modifier.Companion under an invented name: a twin of k1.h_2 (the companion implements it).
package app.compose.core;

public interface ModifierFactory extends Modifier2 {
    ModifierFactory DEFAULT = k1.h_2.for_;
}
