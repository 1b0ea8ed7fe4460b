/*
 * Runs one of five suspendable actions chosen by the integer kind given at construction, casting
 * the untyped arg to what that kind needs: a SIYI transport, a Boolean callback, a text-field
 * action, a MAVLink manager or the main view model. The enabled flag picks a variant inside
 * several branches. Only kind 3 produces a value, and every other branch ends by returning Unit.
 * An arg of the wrong type for its kind fails at the cast with a ClassCastException.
 */
package app.net

import app.clipboard.toClipEntry
import app.feed.state.FeedNotifier
import app.feed.sync.NavHoldCoroutine
import app.input2.EditResult
import app.telemetry2.ClickHandler
import app.text.LongConverted
import app.text.field.CollectSuspendAction
import app.text.spanOf
import app.ui.BrushSource
import app.ui.components.AlertLevel
import app.util.ListHolder
import app.vehicle2.MainViewModel
import app.vehicle2.MavlinkFlow
import app.vehicle2.ShowToastRes
import com.seldetec.drtview.R
import com.seldetec.drtview.mavlink.MavlinkManager
import com.seldetec.drtview.mavlink.transport.SiyiUdpTransport
import com.seldetec.drtview.service.MavlinkService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class MavlinkControlAction(
    private val kind: Int,
    private val arg: Any?,
    private val enabled: Boolean = false
) {
    suspend fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val transport = arg as SiyiUdpTransport
                // For this kind the toggle state arrives as the argument.
                if (value as Boolean) {
                    // coroutineScope makes invoke suspend until everything ActionWrapper starts
                    // inside it has finished, and a failure there reaches the caller.
                    coroutineScope {
                        ActionWrapper(transport).invoke(NavHoldCoroutine(transport))
                    }
                } else {
                    // Switching off clears the shared assists flag and the stored RC channel
                    // values, so readers see null until a new frame arrives.
                    SiyiControlState.reset()
                }
            }
            1 -> {
                // ClickHandler runs on the IO dispatcher, and its result is then handed to the
                // callback, which is skipped when arg is null.
                val result = withContext(Dispatchers.IO) {
                    ClickHandler(enabled).invoke()
                }
                (arg as ((Boolean) -> Unit)?)?.invoke(result)
            }
            2 -> {
                val r = arg as CollectSuspendAction
                // Nothing happens unless checkedSpan is false for the selection and the field's
                // transformation is not an EditResult.
                if (!LongConverted.checkedSpan(r.state().selection) && r.transformation !is EditResult) {
                    val info = FeedNotifier.sliceText(r.state())
                    // With enabled set, the selection collapses to an empty span at spanEnd and
                    // the handle is hidden before the clipboard write.
                    if (enabled) {
                        val span = LongConverted.spanEnd(r.state().selection)
                        val edit = CollectSuspendAction.createValue(r.state().text, spanOf(span, span))
                        r.onValueChange(edit)
                        r.setHandleState(BrushSource.None)
                    }
                    r.clipboard?.setClipEntry(toClipEntry(info))
                }
            }
            3 -> {
                // This is the only branch with a result: it suspends until MavlinkFlow, fed with
                // non-null service values, emits its first item.
                return MavlinkFlow(
                    MavlinkService.serviceFlow.filterNotNull(),
                    enabled,
                    arg as MavlinkManager
                ).first()
            }
            else -> {
                val vm = arg as MainViewModel
                // Any result other than true, including null, posts a warning toast.
                if (vm.updateRotorGeometry(if (!enabled) 5 else 4) != true) {
                    vm.statusJob.emit(
                        ShowToastRes(
                            R.string.mcl_assists_toggle_failed,
                            AlertLevel.WARNING,
                            ListHolder.EMPTY
                        )
                    )
                }
            }
        }
        return Unit
    }
}
