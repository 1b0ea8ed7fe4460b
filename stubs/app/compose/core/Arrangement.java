// Stand-in for Compose ui's Alignment.Horizontal under an invented name; a twin of k1.ne (k1.e_2 implements it).
package app.compose.core;

public interface Arrangement extends k1.ne {
}
