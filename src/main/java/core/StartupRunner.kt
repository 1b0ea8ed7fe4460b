package core

import app.telemetry2.BannerUtils
import app.telemetry2.StartupStepFailure

/**
 * Runs named startup steps in order through BannerUtils.runAll; one failing step does not stop the rest.
 * (kotlin.Unit is spelled out: this package has its own Unit.)
 */
object StartupRunner {
    fun runSteps(steps: Map<String, () -> Any?>, onError: (String, Throwable) -> kotlin.Unit): List<StartupStepFailure> =
        BannerUtils.runAll(steps.map { (name, step) -> name to { step(); kotlin.Unit } }, onError)
}
