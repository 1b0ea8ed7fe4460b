// Stand-in for Compose foundation's ScrollState under its R8 name in an invented package: a twin of m.u1_2 (which
// implements it).
package app.feed.nav;

public interface u1_2 {
}
