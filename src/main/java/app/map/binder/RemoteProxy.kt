package app.map.binder

import android.os.IBinder
import android.os.Parcel
import binder.parcel.BaseBinderProxy

/** A map delegate reached through a binder: a data parcel headed with its descriptor, then a call that returns the reply. */
open class RemoteProxy(remote: IBinder, descriptor: String) : BaseBinderProxy(remote, descriptor, 0) {
    fun obtainData(): Parcel = obtainInterfaceParcel()

    fun transactNoReply(data: Parcel, code: Int) = transact_only(data, code)
}
