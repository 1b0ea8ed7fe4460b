package app.map.errors

import android.os.RemoteException

/** A failed call into the maps SDK leaves as an unchecked exception holding the RemoteException. */
object RemoteExceptions {
    @JvmStatic
    fun rethrow(e: RemoteException): Nothing = throw RuntimeException(e)
}
