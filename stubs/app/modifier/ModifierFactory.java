// Stand-in for Compose ui's Modifier.Companion under an invented name: a twin of k1.h_2 (the companion implements it).
package app.modifier;

public interface ModifierFactory extends Modifier2 {
    ModifierFactory Companion = k1.h_2.for_;
    ModifierFactory DEFAULT = k1.h_2.for_;
    ModifierFactory INSTANCE = k1.h_2.for_;
    ModifierFactory instance = k1.h_2.for_;
}
