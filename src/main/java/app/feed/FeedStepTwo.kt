package app.feed

import com.seldetec.drtview.mavlink.vehicle.Vehicle

/** A pending GPS receive timeout: DeferredAction kind 4 marks this vehicle's GPS sample stale once, then clears it. */
class FeedStepTwo {
    @JvmField var pendingTimeout: Vehicle? = null
}
