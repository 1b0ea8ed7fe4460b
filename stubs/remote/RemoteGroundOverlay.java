// Stand-in for the Play services maps binder interface of a ground overlay (IGroundOverlayDelegate) under the name the map model files use; the
// app.remote interface the binder proxy implements extends it.
package remote;

public interface RemoteGroundOverlay extends android.os.IInterface {
}
