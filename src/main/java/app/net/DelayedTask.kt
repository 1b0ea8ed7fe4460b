/*
 * Makes one connect attempt to a host and passes it to SiyiRcConnection.sticks.tryRun.
 */
package app.net

import app.timing.ClockTracker

internal suspend fun connectOnce(host: String, timing: ClockTracker) {
    SiyiRcConnection.connectHost(host, timing)
}

internal suspend fun connectGuarded(host: String, timing: ClockTracker) =
    SiyiRcConnection.sticks.tryRun {
        connectOnce(host, timing)
    }
