package core

import app.telemetry2.ItemCollector
import app.telemetry2.StartupStepFailure

/** The failed startup steps not yet reported, kept in ItemCollector.items (its other name). */
object StartupFailures {
    @Suppress("UNCHECKED_CAST")
    var pending: List<StartupStepFailure>
        get() = ItemCollector.items as List<StartupStepFailure>
        set(value) {
            ItemCollector.items = value
        }

    fun add(failures: List<StartupStepFailure>) = ItemCollector.addItems(failures)
}
