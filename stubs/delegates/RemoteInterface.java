// Stand-in for the Play services maps binder interface of a map shape (the delegate MarkerProxy wraps) under the name the map model files use; the
// app.remote interface the binder proxy implements extends it.
package delegates;

public interface RemoteInterface extends android.os.IInterface {
}
