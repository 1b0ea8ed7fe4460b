package main

import app.telemetry2.StartupStepFailure

/** Case 0: a failed startup step's name, for the joined failure list (ValueMapper case 0 under its old name). */
class TextLambdas(val id: Int) : (StartupStepFailure) -> CharSequence {
    override fun invoke(failure: StartupStepFailure): CharSequence = failure.step
}
