// Stand-in for Compose ui's Modifier under an invented name: a twin of k1.k_2 (every modifier value implements it).
package ui;

public interface UiModifier extends k1.k_2 {
}
