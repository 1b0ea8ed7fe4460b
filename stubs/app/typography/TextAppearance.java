// Stand-in for Compose ui-text's TextStyle under an invented name: a twin of u2.k0_2 (which implements it).
package app.typography;

public interface TextAppearance {
}
