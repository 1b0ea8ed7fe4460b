/*
 * Sends one servo command over the view model's connection and records the outcome. The busy flag
 * is cleared even if the send throws. The result is kept only if requestId still equals
 * target.level, so stale requests are dropped.
 */
package app.settings2

import app.servo.LastCommand
import app.servo.ServoCommand
import app.servo.ServoState
import app.vehicle2.MainViewModel
import com.seldetec.drtview.mavlink.sendDrtServoCommand

class ServoCommandCoroutine(private val owner: MainViewModel, private val channel: Int, private val position: Float, private val target: ServoState, private val requestId: Int, private val kind: ServoCommand, private val index: Int, private val busyState: w0.v0_2<Boolean>) {
    suspend operator fun invoke() {
        val ok = try {
            // A missing connection counts as a failed send.
            owner.connection?.sendDrtServoCommand(channel, position) ?: false
        } finally {
            busyState.value = false
        }
        // The index is recorded only for POSITION commands; other kinds store null.
        val lastCommand = LastCommand(kind, if (kind == app.servo.ServoCommand.POSITION) index else null, ok, System.currentTimeMillis())
        if (requestId == target.level) {
            target.holder.value = lastCommand
        }
        return
    }
}
