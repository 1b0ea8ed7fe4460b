package app.map.descriptor

import app.map.binder.RemoteProxy

/** The bitmap-descriptor factory delegate, set once by the maps SDK's initialisation. */
object BitmapDescriptorFactoryHolder {
    @JvmField
    var delegate: RemoteProxy? = null
}
