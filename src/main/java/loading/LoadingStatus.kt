package loading

/** Whether every pending load is done (set by VehicleCoroutine phase 5). */
class LoadingStatus {
    @JvmField
    var active: Boolean = false
}
