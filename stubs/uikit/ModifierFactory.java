// Stand-in for Compose ui's Modifier.Companion under an invented name: a twin of k1.h_2 (the companion implements it).
package uikit;

public interface ModifierFactory extends Modifier2 {
    ModifierFactory Default = k1.h_2.for_;
}
