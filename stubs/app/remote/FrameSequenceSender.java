// Stands in for a Play services maps binder interface (an IInterface the maps delegates implement). Its parent is the name the map model files give it.
package app.remote;

public interface FrameSequenceSender extends remote.RemoteGroundOverlay {
}
