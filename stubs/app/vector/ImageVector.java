// Stand-in for Compose ui's ImageVector under an invented name: a twin of x1.ba_2 (which implements it).
package app.vector;

public interface ImageVector {
}
