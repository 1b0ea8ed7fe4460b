// Stand-in for a Play services maps binder interface under the name PatternItem passes on as a
// delegates.RemoteInterface (its parent).
package remote;

public interface RemoteMarkerProxy extends delegates.RemoteInterface {
}
