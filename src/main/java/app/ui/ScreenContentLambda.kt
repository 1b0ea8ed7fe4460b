package app.ui

import com.seldetec.drtview.mavlink.vehicle.VehicleManager
import java.util.concurrent.atomic.AtomicReference

/**
 * The app's lambda group of (name, x, y) callbacks; [kind] picks the body.
 * 4: a tap on a tile-map marker (RefreshCoroutine installs it as the marker state's handler; ChangeList.pickAt calls
 * it with the marker's name and place): the pending map tap is dropped, and a vehicle marker ("drone-<sysId>") selects
 * that vehicle, as a Google-map marker tap does.
 */
class ScreenContentLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val kind: Int,
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            4 -> {
                (first as AtomicReference<Any?>).set(null)
                val name = p1 as String
                if (name.startsWith("drone-")) {
                    name.removePrefix("drone-").toIntOrNull()?.let { VehicleManager.userSelectVehicle(it) }
                }
                return Unit
            }
            else -> throw IllegalStateException("ScreenContentLambda kind $kind")
        }
    }
}
