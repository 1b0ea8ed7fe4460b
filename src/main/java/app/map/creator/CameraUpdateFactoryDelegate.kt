package app.map.creator

import android.os.IBinder
import app.map.binder.RemoteProxy

/** The maps SDK's camera-update factory, reached through its binder (newLatLng is call 8, newCameraPosition call 7). */
class CameraUpdateFactoryDelegate(remote: IBinder, descriptor: String) : RemoteProxy(remote, descriptor)
