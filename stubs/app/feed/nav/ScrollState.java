// Stand-in for Compose foundation's ScrollState under an invented name: a twin of m.u1_2 (which implements it).
package app.feed.nav;

public interface ScrollState {
}
