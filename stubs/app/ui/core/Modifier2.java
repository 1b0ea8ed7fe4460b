// Stand-in for Compose ui's Modifier under an invented name: a twin of k1.k_2 (every modifier value implements it).
package app.ui.core;

public interface Modifier2 extends k1.k_2 {
}
