package app.imageloader

// TileCoroutine's other bodies, moved aside from TileCoroutine.kt: nothing runs those kinds (left out; their types
// are declared nowhere).

import android.content.Context
import app.calendar.CalendarHelper
import app.calendar.DateFormatSpec
import app.calendar.DateFormatters
import app.compat2.CompatUtils
import app.compose2.ComposeState
import app.compose2.FloatState
import app.compose2.MutableState
import app.dialogs.DialogController
import app.dialogs.DialogQueue
import app.events.EventSource
import app.host.HostView
import app.map.MapUiHelpers
import app.textinput.TextInputValue
import app.textlayout.TextRangeConstants
import app.textlayout.TextRangeFactory
import com.seldetec.drtview.R
import com.seldetec.drtview.data.parameter.UpdateInfo
import java.time.Instant
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch

object TileCoroutineCases {

    fun loadTiles(
        scope: CoroutineScope,
        limiter: ParallelLimiter,
        input: ReceiveChannel<Any?>,
        output: SendChannel<Any?>,
        layerIds: List<Any?>,
    ): Job {
        // Rendezvous: the distributor suspends on each request until a worker takes it, so no
        // request backlog builds.
        val requests = Channel<Any?>(capacity = Channel.RENDEZVOUS)
        val resultsWithExtra = Channel<Any?>(capacity = 1)

        // Launch pool
        repeat(limiter.parallelism) {
            // One worker per allowed parallel slot, all sharing the requests channel.
            scope.launch(limiter.dispatcher) {
                loadTilesTiled(layerIds, requests, resultsWithExtra, limiter, output)
            }
        }

        // Main Distributor
        return scope.launch(Dispatchers.Default) {
            // Only this distributor job is returned; workers are siblings in scope, so cancelling
            // the returned job leaves them running.
            loadTilesMap(resultsWithExtra, input, limiter, requests)
        }
    }

    // Renders the compass arrow and home icons while the compass is enabled.
    suspend fun updateCompass(
        context: Context,
        tint: Int?,
        enabled: MutableState<Any?>,
        compassArrow: MutableState<Any?>,
        homeIcon: MutableState<Any?>,
    ) {
        // When disabled, both icon states keep their previous values.
        if (enabled.value as Boolean) {
            val bitmap = MapUiHelpers.createBitmap(context, R.drawable.ic_compass_arrow, 42, 42, -1, 10.0f, tint)
            compassArrow.value = bitmap
            val homeBitmap = MapUiHelpers.createBitmap(context, R.drawable.ic_home, 32, 32, 0, 0.0f, null)
            // homeIcon is set to null when the home bitmap could not be created.
            homeIcon.value = if (homeBitmap != null) CompatUtils.toImageBitmap(homeBitmap) else null
        }
    }

    // Formats the selected date and places the cursor at its end.
    suspend fun publishFormatted(
        selectedMillis: Long?,
        calendar: CalendarHelper,
        formatSpec: DateFormatSpec,
        locale: Locale,
        textState: MutableState<Any?>,
    ) {
        if (selectedMillis != null) {
            val formatter = DateFormatters.cachedFormatter(formatSpec.pattern, locale, calendar.formatterCache)
            // The day is taken in CalendarHelper.utcZone, not the device zone.
            val text = Instant.ofEpochMilli(selectedMillis).atZone(CalendarHelper.utcZone).toLocalDate().format(formatter)
            val value = TextInputValue(
                4,
                if (text.length == 0) TextRangeConstants.zero else TextRangeFactory.create(text.length, text.length),
                text,
            )
            textState.value = value
        }
    }

    fun startDialogs(
        scope: CoroutineScope,
        controller: DialogController,
        host: HostView,
        events: EventSource,
        queue: DialogQueue,
    ): Job {
        // Runs separately from the queue collector; cancelling the returned job does not stop it.
        scope.launch {
            controller.observeEvents(host, events)
        }
        return scope.launch {
            controller.collectQueue(queue)
        }
    }
}
