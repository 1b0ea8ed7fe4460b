package core

import app.telemetry2.BannerUtils
import app.telemetry2.StartupStepFailure

/** Runs named startup steps in order through BannerUtils.runAll; one failing step does not stop the rest. */
object StartupRunner {
    fun runSteps(steps: Map<String, () -> Any?>, onError: (String, Throwable) -> Unit): List<StartupStepFailure> =
        BannerUtils.runAll(steps.map { (name, step) -> name to { step(); Unit } }, onError)
}
