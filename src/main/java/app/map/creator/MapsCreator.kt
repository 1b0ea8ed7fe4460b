package app.map.creator

import android.os.IBinder
import app.map.binder.RemoteProxy

/**
 * The maps SDK's creator inside Play services: it hands out the camera-update and bitmap-descriptor factories.
 * Play services provides it (MapsCreatorFactory); this app only calls it.
 */
abstract class MapsCreator(remote: IBinder, descriptor: String) : RemoteProxy(remote, descriptor) {
    abstract fun newCameraUpdateFactoryDelegate(): CameraUpdateFactoryDelegate

    abstract fun newBitmapDescriptorFactoryDelegate(): RemoteProxy
}
