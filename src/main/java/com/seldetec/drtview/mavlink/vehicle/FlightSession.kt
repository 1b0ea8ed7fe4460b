package com.seldetec.drtview.mavlink.vehicle

/** One vehicle's current sortie; [terminate] ends it when the vehicle is retired, replaced or cleared. */
class FlightSession(val vehicle: Vehicle) {
    @Volatile var ui: FlightSessionUi? = null

    @Volatile var isTerminated: Boolean = false
        private set

    fun terminate() {
        isTerminated = true
        ui = null
    }
}
