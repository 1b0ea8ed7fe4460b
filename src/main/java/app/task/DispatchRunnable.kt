/*
 * Runs one of eight deferred actions chosen by kind, casting its three untyped arguments to the
 * types that action expects. The actions are: publishing a built route list, forwarding a route
 * update to a listener, adding a surface's root surface control to a new group, starting a
 * floating action mode, releasing an audio track, loading a font through a provider, storing a
 * provider entry in a registry, and updating player view state. Only the audio case touches shared
 * state: the reference count on ExecutorHolder. The caller must pair each kind with arguments
 * matching its casts, or a ClassCastException is thrown at run time.
 */
package app.task

import android.media.AudioTrack
import android.os.Handler
import android.util.Pair
import android.view.ActionMode
import android.view.SurfaceView
import androidx.media3.ui.PlayerView
import app.check.Assertions
import app.collect.ImmutableListBuilder
import app.collect.ImmutableLists
import app.compat.ParamHolder
import app.compose2.MutableState
import app.emoji.FontTask
import app.fontload.FontCallback
import app.fontload.FontHolder
import app.fontload.FontLoader
import app.fontprovider.FontProviders
import app.gesture.ExecutorHolder
import app.playback.MetricsBuilders
import app.playback.ReleaseCallback
import app.player.PlayerViewStates
import app.registry.OwnerState
import app.registry.ProviderEntry
import app.registry.ServiceBinder
import app.routing.RouteItem
import app.routing.RouteListener
import app.state2.ActionCallback2
import app.state2.ActionMenuPopulator
import app.state2.EventChannelInput
import app.state2.ViewHolder
import app.telemetry.CancelRunnable
import app.telemetry.TransactionFactory
import audiofocus.CloseSuppressor
import com.seldetec.drtview.mavlink.protocol.MaintenanceTask
import media.ui.TrackLabelFormatter
import java.util.concurrent.ThreadPoolExecutor

/** Runs one of several deferred tasks, selected by [kind], on the three captured arguments. */
class DispatchRunnable(val arg0: Any?, val arg1: Any?, val arg2: Any?, val kind: Int) : Runnable {
    override fun run() {
        // Any kind outside 0..6 falls to the last branch, so an unexpected value is treated as a
        // player view update.
        when (kind) {
            0 -> {
                val state = arg0 as SessionState
                val batch = arg1 as ImmutableListBuilder<RouteItem>
                // The candidate may be null, but it is forced non-null whenever the batch is
                // non-empty, so a null candidate with items throws NullPointerException.
                val candidate = arg2 as RouteItem?
                val listState = state.health
                val newItems = batch.build()
                val holder = listState.params
                val resolver = listState.resolver

                // The items are replaced even when the new list is empty, and in that case
                // firstRoute and requestedRoute keep their earlier values.
                holder.items = ImmutableLists.copyOf(newItems)
                if (newItems.isNotEmpty()) {
                    holder.firstRoute = newItems[0]
                    holder.requestedRoute = candidate!!
                }

                // The route is created only while it is null, so later batches reuse it even
                // though the items have changed.
                if (holder.route == null) {
                    holder.route = ParamHolder.create(
                        resolver,
                        holder.items,
                        holder.firstRoute,
                        holder.options
                    )
                }

                // A resolver of any type other than DefaultResolver throws ClassCastException
                // here.
                holder.submit((resolver as DefaultResolver).finish())
            }
            1 -> {
                val capture = arg0 as ReplyCode
                val update = arg1 as Pair<Int, RouteItem>
                val client = arg2 as RouteListener
                // Passes the pair's int and route item, in that order, together with the listener,
                // to the owner's handler.
                capture.owner.handler.dispatch(update.first, update.second, client)
            }
            2 -> {
                val currentFrameStatsHolder = arg0 as TrackLabelFormatter
                val surfaceView = arg1 as SurfaceView
                val release = arg2 as CancelRunnable

                val surfaceControl = surfaceView.rootSurfaceControl
                // Without a root surface control, nothing is done, and release never runs.
                if (surfaceControl != null) {
                    val group = FileSource.create()
                    // The group is stored before the check, so it stays on the holder even if
                    // adding fails.
                    currentFrameStatsHolder.holder = group
                    Assertions.check(group.add(surfaceControl, MaintenanceTask(4)))
                    // Release runs after the control is added and before the transaction is
                    // applied.
                    release.run()
                    MetricsBuilders.applyTransaction(
                        surfaceControl, TransactionFactory.create())
                }
            }
            3 -> {
                val modelState = arg0 as ViewHolder
                val callbackDispatcher = arg1 as ActionMenuPopulator
                val view2Spans = arg2 as EventChannelInput

                val actionModeLocal = modelState.view.startActionMode(
                    ActionCallback2(callbackDispatcher),
                    ActionMode.TYPE_FLOATING
                )
                // This is stored even when null, which clears any earlier mode reference.
                modelState.actionMode = actionModeLocal

                // startActionMode returns null when no mode was started, and only then is the
                // input channel closed.
                if (actionModeLocal == null) view2Spans.close()
            }
            4 -> {
                val stream = arg0 as AudioTrack

                val handler = arg1 as Handler
                val callback = arg2 as ReleaseCallback

                // The finally block runs even if flush or release throws, so the callback post and
                // the count decrement always happen.
                try {
                    stream.flush()
                    stream.release()
                } finally {
                    if (handler.looper.thread.isAlive) {
                        handler.post(CancelRunnable(18, callback))
                    }

                    // The shared executor is shut down once its last user is released
                    synchronized(ExecutorHolder.lock) {
                        // With refCount 2, this release leaves 1 and the executor keeps running;
                        // the next release reaches 0, shuts the pool down and clears the
                        // reference.
                        if (--ExecutorHolder.refCount == 0) {
                            val threadPool = ExecutorHolder.executor

                            // Reaching zero while no executor is held throws NullPointerException.
                            threadPool!!.shutdown()
                            ExecutorHolder.executor = null
                        }
                    }
                }
            }
            5 -> {
                val task = arg0 as FontTask
                val callback = arg1 as CloseSuppressor
                val executor = arg2 as ThreadPoolExecutor

                try {
                    // A null result from find becomes a RuntimeException, which the catch below
                    // reports.
                    when (val loaderResult = FontProviders.find(task.kind)) {
                        null -> throw RuntimeException("EmojiCompat font provider not available on this device.")
                        else -> {
                            val loader = loaderResult.new as FontHolder
                            // The same provider object is used as both FontHolder and FontLoader,
                            // and its executor is set under the holder's lock before loading
                            // starts.
                            synchronized(loader.lock) { loader.executor = executor }
                            (loaderResult.new as FontLoader).load(FontCallback(callback, executor))
                        }
                    }
                } catch (throwable: Throwable) {
                    // Any failure, including a failed cast or a missing provider, reaches the
                    // callback and shuts the executor down; on success the executor is left
                    // running and handed to FontCallback.
                    callback.onFailure(throwable)
                    executor.shutdown()
                }
            }
            6 -> {
                val serviceBinder = arg0 as ServiceBinder
                val serviceName = arg1 as String

                val wrapper = arg2 as ProviderEntry

                val writer = serviceBinder.wrapper
                val outState = writer.owner as OwnerState
                val registry = outState.registry
                // lastName changes even when no entry ends up being stored.
                outState.lastName = serviceName

                val value = wrapper.entry()
                // A null entry leaves the store and the dirty flag unchanged, but refresh still
                // runs.
                if (value != null) {
                    registry.authState.store.entries.put(wrapper.key(), value)
                    registry.dirty = true
                }

                registry.refresh()
            }
            else -> {
                val playerViewRef = arg0 as PlayerView

                val supportedOrientationsState = arg1 as MutableState<*>
                val screenSizeDp = arg2 as MutableState<*>

                PlayerViewStates.update(playerViewRef, supportedOrientationsState, screenSizeDp)
            }
        }
    }
}
