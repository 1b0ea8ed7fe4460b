// Stand-in for a Compose host name (invented: app.compose2.Host) that ChangeList kind 0 (built by nothing) takes; no
// member of it is called.
package app.compose2;

public interface Host {
}
