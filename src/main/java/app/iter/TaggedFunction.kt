/*
 * Wraps a one-argument function and uses the integer kind to pick how the argument is cast, what
 * side effect runs around the call and what is returned. Most kinds forward a cast or converted
 * argument to delegate and return Unit. Kinds 0 and 1 return the delegate's result, kind 2 returns
 * what new_ builds from delegate and the throwable, and kind 7 returns a CleanupAction wrapping
 * delegate. An argument of the wrong type for the chosen kind fails with ClassCastException.
 */
package app.iter

import androidx.lifecycle.j_2
import app.compose2.ComposeHost
import app.coroutines.flow.UnaryFunction
import app.feedback2.Form
import app.geometry.PixelPoint
import app.motor.GeoTile
import app.telemetry2.BugReportManager
import app.telemetry2.FeedbackType
import app.ui.CleanupAction
import app.ui.lambdas.ContainerFactory
import app.ui.lambdas.ContainerRequest
import com.seldetec.drtview.data.SettingsStore
import kotlinx.coroutines.internal.new_
import kotlinx.coroutines.launch

class TaggedFunction(
    @JvmField val kind: Int,
    @JvmField val delegate: UnaryFunction,
) : UnaryFunction {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val retsub = delegate(p1 as PersistentLongSet) as HashTable
                // The read of state and its replacement by the result of add happen under one
                // lock, so concurrent calls cannot overwrite each other's recorded hash.
                synchronized(CompanionStatus.lock) {
                    CompanionStatus.state =
                        CompanionStatus.state.add(retsub.hash)
                }
                return retsub
            }

            1 -> {
                return delegate(p1 as Long)
            }

            2 -> {
                return new_(delegate, p1 as Throwable)
            }

            3 -> {
                val langKey = p1 as String
                // The language is persisted before delegate runs; kind 6 repeats this exact
                // sequence.
                SettingsStore.setAppLanguage(langKey)
                delegate(langKey)
                return Unit
            }

            4 -> {
                val mode = p1 as FeedbackType
                val current = BugReportManager.current
                // The coroutine is launched only when a report is current and is not awaited, so
                // delegate receives the new Form without waiting for it.
                if (current != null) {
                    BugReportManager.scope.launch(block = j_2(current, null, 3))
                }
                delegate(Form(mode))
                return Unit
            }

            5 -> {
                val tile = p1 as GeoTile
                // The tile's x and y pass unchanged into the PixelPoint.
                val x = tile.getTileX()
                val y = tile.getTileY()
                delegate(PixelPoint(x, y))
                return Unit
            }

            6 -> {
                val langKey = p1 as String
                SettingsStore.setAppLanguage(langKey)
                delegate(langKey)
                return Unit
            }

            7 -> {
                // The cast only checks the argument type; the returned CleanupAction wraps
                // delegate without calling it.
                p1 as ComposeHost
                return CleanupAction(14, delegate)
            }

            8 -> {
                val request = p1 as ContainerRequest
                val baseExposure = ContainerFactory.create(request).layout(request, true)

                // Pass null instead of an empty result
                val contentRect = (baseExposure.takeIf { r -> !r.isEmpty() })
                delegate(contentRect)
                return Unit
            }

            else -> {
                // Every kind outside 0..8 lands here and expects a Boolean.
                val value = p1 as Boolean
                delegate(value)
                return Unit
            }
        }
    }

}
