// Stand-in for Compose ui's Modifier.Companion under an invented name: a twin of k1.h_2 (the companion implements it).
package modifier;

public interface ModifierFactory extends k1.k_2 {
    ModifierFactory companion = k1.h_2.for_;
}
