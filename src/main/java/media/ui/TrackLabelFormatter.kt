/*
 * Bundles unrelated callbacks behind one untyped holder field. Each method casts holder to the
 * type it needs, so the constructor used decides which methods work, and any other call fails with
 * ClassCastException. The Resources-backed methods build a track name: getTrackName picks a track
 * type, then joins role, resolution or channel labels, language and bitrate through joinNonEmpty.
 * Other methods time menu hover and close through a handler, forward menu selection, pair input
 * events with earlier down events, clamp velocities, and update a state flow by compare-and-set.
 */
package media.ui

import android.content.Context
import android.content.res.Resources
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import android.view.MenuItem
import androidx.appcompat.widget.ActionMenuView
import app.api.ServiceBridge
import app.async.ResultCallback
import app.callbacks.ConnectionReportListener
import app.check.Checks
import app.collection.InFlightFrame
import app.compat.ActionPresenter
import app.compat.ItemHoverListener
import app.compat.Projection
import app.compat.ToolbarMenuCallback
import app.compose.AndroidComposeView
import app.compose2.MutableBooleanState
import app.compose2.State
import app.compose2.StateFactory
import app.connection.ValueChangeListener
import app.datastore.BoxedValue
import app.datastore.CancelledMarker
import app.datastore.FinalState
import app.datastore.ReadFailure
import app.datastore.TimeSource
import app.datastore.VersionedData
import app.dialog.ConnectionOutcome
import app.dispatch.FeedItem
import app.dispatch.InputCommand
import app.dispatch.PendingCommand
import app.errors.CoroutineErrors
import pool.ErrorReporter
import app.format.MimeTypes
import app.format.SampleData
import app.geometry.CharClass
import app.gesture.EventTask
import app.gesture.FailureResult
import app.mapping.ClientSession
import app.menu.HashTable
import app.menu.MenuEntry
import app.menu.RfuStateStore
import app.menu.RfuUiState
import app.menu.SlamState
import app.menu.SystemTimeSource
import app.menu.UpdateCancelCommand
import app.menu.ViewUtils
import app.provider.AckFrame
import app.queue.QueuedSend
import app.results.FixedBooleanState
import app.results.LoadCallback
import app.services.FontLoader
import app.playback.GlUtil
import app.playback.Util
import app.units.PackedVelocity
import app.velocity.PointerVelocityTracker
import com.seldetec.drtview.R
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

class TrackLabelFormatter : ConnectionReportListener, ItemHoverListener, UpdateCancelCommand, SlamState, Projection, QueuedSend, ValueChangeListener {

    /**
     * Shared target of every cast below, set once by a constructor; the context constructor also
     * copies it into multicastLock.
     */
    @JvmField
    var holder: Any? = null

    constructor() {}

    constructor(o: Any?) { holder = o }

    /**
     * Codes 23, 24 and 25 pick a fresh tracker, counter or state flow starting at
     * TimeSource.INITIAL. Any other code gives an empty InFlightFrame, the map that
     * createMediaPeriods reads and writes.
     */
    constructor(i: Int) {
        holder = when (i) {
            23 -> PointerVelocityTracker()
            24 -> AtomicInteger(0)
            25 -> MutableStateFlow(TimeSource.INITIAL)
            else -> InFlightFrame(null)
        }
    }

    constructor(context: Context) {
        // Any exception while getting the Wi-Fi service or creating the lock is swallowed, which
        // leaves both holder and multicastLock null.
        var lock: WifiManager.MulticastLock? = null
        try {
            val wm = context.getSystemService(Context.WIFI_SERVICE) as? WifiManager
            // Not reference counted, so a single release undoes any number of acquires.
            if (wm != null) { lock = wm.createMulticastLock("SampleApp-multicast")?.apply { setReferenceCounted(false) } }
        } catch (ignored: Exception) {}
        holder = lock
        multicastLock = lock
    }

    /** The multicast lock the context constructor made (MulticastLockRefCounter and StreamController take it). */
    @JvmField
    var multicastLock: WifiManager.MulticastLock? = null

    constructor(r: Resources) { holder = r }

    override fun onEvent(l: ConnectionOutcome) {
        // Status code zero counts as success and calls goto_ with default_. Any other code goes to
        // the ResultCallback held by while_, and is dropped when while_ is null.
        val success = l.statusCode == 0
        val client = holder as com.google.android.gms.common.internal.l_2
        if (success) {
            client.goto_(null, client.default_)
        } else {
            client.while_?.let { listener ->
                (listener.holder as ResultCallback).onResult(l)
            }
        }
    }

    /**
     * Empty tokens are skipped. The first kept token stands alone, and each later one is merged
     * with the running result through the exo_item_list format, e.g. ("", "English", "Stereo")
     * formats once with "English" and "Stereo". With no non-empty tokens it returns "" without
     * touching holder.
     */
    fun joinNonEmpty(vararg tokens: String): String {
        var result = ""
        for (token in tokens) {
            if (token.isEmpty()) continue
            result = if (result.isEmpty()) token
            else (holder as Resources).getString(R.string.exo_item_list, result, token)
        }
        return result
    }

    fun getTrackLabel(sample: SampleData): String {
        val language: String? = sample.language
        val languageAndRole: String? = sample.label

        var trackLabel = when {
            // A missing, empty or "und" tag contributes no language name.
            language.isNullOrEmpty() || "und" == language -> ""
            else -> {
                val locale = Locale.forLanguageTag(language)
                // reading this field makes sure Util is initialised
                val infoString = Util.infoString
                val displayLocale = Locale.getDefault(Locale.Category.DISPLAY)
                // Language name in the display locale, e.g. tag "fr" under an English display
                // locale gives "French".
                val localeName = locale.getDisplayName(displayLocale)
                if (localeName.isEmpty()) {
                    ""
                } else {
                    try {
                        // Offset after the first code point, so a surrogate pair is uppercased as
                        // one unit, using the display locale's casing rules.
                        val firstCodePoint = localeName.offsetByCodePoints(0, 1)
                        localeName.substring(0, firstCodePoint).uppercase(displayLocale) + localeName.substring(firstCodePoint)
                    } catch (e: IndexOutOfBoundsException) {
                        localeName
                    }
                }
            }
        }

        // Role labels follow the language name.
        trackLabel = joinNonEmpty(trackLabel, getRoleFlagsLabel(sample))
        return when {
            // The raw label is used only when language and role both gave nothing; a null label
            // becomes "".
            trackLabel.isEmpty() -> if (languageAndRole.isNullOrEmpty()) "" else languageAndRole
            else -> trackLabel
        }
    }

    /**
     * Checks role bits in a fixed order, so labels always read alternate, supplementary,
     * commentary, closed captions. Mask 0x440 matches when either 0x40 or 0x400 is set, e.g.
     * roleFlags 6 gives alternate joined with supplementary.
     */
    fun getRoleFlagsLabel(sample: SampleData): String {
        val resources = holder as Resources
        var roleFlagLabel = ""
        if ((sample.roleFlags and 2) != 0)
            roleFlagLabel = resources.getString(R.string.exo_track_role_alternate)
        if ((sample.roleFlags and 4) != 0)
            roleFlagLabel = joinNonEmpty(roleFlagLabel, resources.getString(R.string.exo_track_role_supplementary))
        if ((sample.roleFlags and 8) != 0)
            roleFlagLabel = joinNonEmpty(roleFlagLabel, resources.getString(R.string.exo_track_role_commentary))
        if ((sample.roleFlags and 0x440) != 0)
            roleFlagLabel = joinNonEmpty(roleFlagLabel, resources.getString(R.string.exo_track_role_closed_captions))
        return roleFlagLabel
    }

    /**
     * Holder must be the ViewUtils popup. Finds the showing entry whose menu is h and posts a
     * HashTable task with the next entry, or null when h's entry is last. The task runs 200 ms
     * later and carries h as its token, so removeCallbacks can cancel it.
     */
    override fun scheduleDelayedHide(h: RfuStateStore, j: SystemTimeSource) {
        val popup = holder as ViewUtils
        val mHandler = popup.handler
        // A null token removes all callbacks and messages, so only the latest hover keeps a
        // scheduled task.
        mHandler.removeCallbacksAndMessages(null)
        val mDecorFrameListeners = popup.showingMenus
        var indexOfView = -1
        for (i in 0 until mDecorFrameListeners.size) {
            if (h === (mDecorFrameListeners[i] as MenuEntry).menu) {
                indexOfView = i
                break
            }
        }
        // A menu not among showingMenus schedules nothing, though pending tasks are already
        // cleared.
        if (indexOfView == -1) return
        val nextOne = if (indexOfView + 1 < mDecorFrameListeners.size) mDecorFrameListeners[indexOfView + 1] as MenuEntry else null
        mHandler.postAtTime(HashTable(this, nextOne, j, h), h, SystemClock.uptimeMillis() + 200L)
    }

    fun getTrackName(sample: SampleData): String {
        val resources = holder as Resources
        val sampleMimeType = sample.sampleMimeType
        val bitrate = sample.bitrate
        val channelCount = sample.channelCount
        val height = sample.height
        val width = sample.width
        val codecs = sample.codecs
        val languageLabel: String

        var trackType = MimeTypes.getTrackType(sampleMimeType)
        // A result of -1 sends the type through the codec and field fallback below.
        if (trackType == -1) {
            // no type from the MIME type: look at the codecs, then at the format's fields
            val codecList: List<String> = when {
                codecs == null -> emptyList()
                TextUtils.isEmpty(codecs) -> emptyList()
                else -> codecs.trim { it <= ' ' }.split(Regex("(\\s*,\\s*)"))
            }
            val videoMimeType = codecList.firstNotNullOfOrNull { codec ->
                MimeTypes.getMediaMimeType(codec)?.takeIf { MimeTypes.isVideo(it) }
            }
            // A video codec wins over an audio one. Type 2 takes the resolution branch below and
            // type 1 the channel branch.
            trackType = if (videoMimeType != null) {
                2
            } else {
                val audioMimeType = codecList.firstNotNullOfOrNull { codec ->
                    MimeTypes.getMediaMimeType(codec)?.takeIf { MimeTypes.isAudio(it) }
                }
                when {
                    audioMimeType != null -> 1
                    // Without codec hints, any known dimension gives 2. No channel count and no
                    // sample rate leave -1; otherwise the type is 1.
                    width != -1 || height != -1 -> 2
                    channelCount == -1 && sample.sampleRate == -1 -> -1
                    else -> 1
                }
            }
        }
        // E.g. width 1920, height 1080 and bitrate 2500000 give the resolution string and a
        // bitrate value of 2.5, joined after any role labels.
        languageLabel = if (trackType == 2) {
            joinNonEmpty(
                getRoleFlagsLabel(sample),
                if (width != -1 && height != -1) resources.getString(R.string.exo_track_resolution, width, height) else "",
                if (bitrate != -1) resources.getString(R.string.exo_track_bitrate, bitrate / 1000000f) else ""
            )
        } else if (trackType == 1) {
            joinNonEmpty(
                getTrackLabel(sample),
                if (channelCount != -1 && channelCount >= 1) when (channelCount) {
                    1 -> resources.getString(R.string.exo_track_mono)
                    2 -> resources.getString(R.string.exo_track_stereo)
                    6, 7 -> resources.getString(R.string.exo_track_surround_5_point_1)
                    8 -> resources.getString(R.string.exo_track_surround_7_point_1)
                    else -> resources.getString(R.string.exo_track_surround)
                } else "",
                if (bitrate != -1) resources.getString(R.string.exo_track_bitrate, bitrate / 1000000f) else ""
            )
        } else {
            // Any other type, including -1, uses only language and role.
            getTrackLabel(sample)
        }

        // An empty label falls back to an unknown-track string, which names the language when it
        // has non-whitespace text.
        if (languageLabel.isNotEmpty()) return languageLabel
        val sampleLabel = sample.language
        return when {
            sampleLabel == null || sampleLabel.trim { it <= ' ' }.isEmpty() -> resources.getString(R.string.exo_track_unknown)
            else -> resources.getString(R.string.exo_track_unknown_name, sampleLabel)
        }
    }

    /**
     * Holder must be the state flow made by code 25 or passed to the Any constructor.
     */
    val currentState: BoxedValue get() = (holder as MutableStateFlow<BoxedValue>).value

    /**
     * Cancels only tasks posted with token h, such as the one scheduleDelayedHide posts.
     */
    override fun removeCallbacks(h: RfuStateStore, item: MenuItem) { (holder as ViewUtils).handler.removeCallbacksAndMessages(h) }

    override fun onVolume(s: Int, r: Float) {}

    override fun onChanged(s: Int) {}

    /**
     * Logs the error, then posts an EventTask with code 8 to the dispatcher's handler. With no
     * handler the error is only logged.
     */
    fun onAudioSinkError(e: Exception) {
        GlUtil.logError("MediaCodecAudioRenderer", "Audio sink error", e)
        val renderer = holder as FailureResult
        val dispatcher = renderer.eventDispatcher
        val mEventHandler = dispatcher.handler as Handler?
        mEventHandler?.post(EventTask(8, e, dispatcher))
    }

    override fun onLevelChanged(e: Int) {}

    fun clampVelocity(velocity: Long): Long {
        val tracker = holder as PointerVelocityTracker
        // Both packed components must be positive. NaN also fails, since the test is "not greater
        // than zero". Each axis tracker then computes its velocity capped by its component, and
        // the two results are packed again.
        if (!(PackedVelocity.getX(velocity) > 0f) || !(PackedVelocity.getY(velocity) > 0f)) {
            Checks.throwIllegalState(
                "maximumVelocity should be a positive value. You specified=${PackedVelocity.describe(velocity)}"
            )
        }
        return CharClass.pack(
            tracker.xTracker.calculateVelocity(PackedVelocity.getX(velocity)),
            tracker.yTracker.calculateVelocity(PackedVelocity.getY(velocity))
        )
    }

    /**
     * Holder must be the ActionPresenter. The presenter's own menu always gives false. A submenu
     * needs a non-null menuItem, or the !! throws. Its answer then comes from the callback, or is
     * false when there is none.
     */
    override fun isCurrentItem(h: RfuStateStore): Boolean {
        val presenter = holder as ActionPresenter
        if (h !== presenter.menu) {
            // a submenu must have an item
            (h as RfuUiState).menuItem!!
            val iListener = presenter.callback
            if (iListener != null) {
                return iListener.isCurrentItem(h)
            }
        }
        return false
    }

    override fun setItemSelected(h: RfuStateStore, z: Boolean) {
        if (h is RfuUiState) {
            // A submenu closes the whole menu tree from its root before the callback hears of the
            // selection.
            h.parentMenu.rootMenu().close(false)
        }
        (holder as ActionPresenter).callback?.setItemSelected(h, z)
    }

    override fun dismissItem(h: RfuStateStore) { (holder as ActionMenuView).package_?.onModeChange(h) }

    override fun onMenuItemClick(h: RfuStateStore, item: MenuItem): Boolean {
        // Returns false when volatile_ is null. Otherwise the first provider whose target handles
        // the click ends the loop with true.
        val iListener = (holder as ActionMenuView).volatile_ ?: return false
        // Iterating a CopyOnWriteArrayList walks a snapshot, so providers added or removed during
        // the loop do not disturb it.
        for (next in ((iListener as ToolbarMenuCallback).toolbar.menuHostHelper.menuProviders as CopyOnWriteArrayList<AckFrame>)) {
            if (next.target.onItemClick()) return true
        }
        return false
    }

    fun createMediaPeriods(
        timeline: ClientSession,
        fallbackManifest: AndroidComposeView
    ): ServiceBridge {
        // Holder must be the InFlightFrame of earlier down events keyed by id; it persists across
        // calls.
        val previous = holder as InFlightFrame
        val list = timeline.events as List<*>
        val collection = InFlightFrame(list.size)
        for (sample in list) {
            val sample2 = sample as InputCommand
            val mediaPeriodId = sample2.id
            val arrayList = previous.get(mediaPeriodId) as PendingCommand?
            val isPlaceholderSample: Boolean
            val c: Long
            val b: Long
            // With no earlier down for this id, the event's own uptime and position serve as the
            // previous values.
            if (arrayList == null) {
                c = sample2.uptime
                b = sample2.position
                isPlaceholderSample = false
            } else {
                c = arrayList.uptime
                isPlaceholderSample = arrayList.down
                // Otherwise the stored screen position is converted to local coordinates through
                // fallbackManifest.toLocal.
                b = fallbackManifest.toLocal(arrayList.screenPosition)
            }
            val sampleData2 = FeedItem(
                sample2.id, sample2.uptime, sample2.position, sample2.down, sample2.pressure,
                c, b, isPlaceholderSample, sample2.type, sample2.history, sample2.scrollDelta, sample2.originalPosition
            )
            collection.put(sample2.id, sampleData2)
            val isDown = sample2.down
            // A down event stores or replaces its entry for the next call, and an up removes it,
            // so pairing spans one press.
            if (isDown) {
                previous.put(mediaPeriodId, PendingCommand(sample2.uptime, sample2.screenPosition, isDown))
            } else {
                previous.remove(mediaPeriodId)
            }
        }
        return ServiceBridge().also { it.changes = collection; it.source = timeline }
    }

    fun checkReady(): State {
        val loader = FontLoader.getInstance()
        // A loadState of 1 returns an already-true state at once. Otherwise a false state is
        // returned and handed to a LoadCallback registered on the loader.
        if (loader.loadState() == 1) {
            return FixedBooleanState(true)
        }
        val completeable: MutableBooleanState = StateFactory.create(false)
        loader.registerCallback(LoadCallback(completeable, this))
        return completeable
    }

    fun updateDataState(p: BoxedValue) {
        val state = holder as MutableStateFlow<BoxedValue>
        // Retry loop: read the value, choose the next one, then compareAndSet. If a concurrent
        // writer wins, the CAS fails and the choice is redone on the fresh value.
        while (true) {
            val old = state.value
            // A failure or initial state is replaced by p. Versioned data is replaced only by a
            // strictly higher version, so an equal version keeps old. A cancelled marker is kept.
            val next = when (old) {
                is ReadFailure, TimeSource.INITIAL -> p
                is VersionedData -> if (p.version > old.version) p else old
                // left unchanged
                is CancelledMarker -> old
                is FinalState -> {
                    // A final state is reported through CoroutineErrors.fail and the method
                    // returns without writing.
                    CoroutineErrors.fail("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    return
                }
                else -> {
                    // Any other state type is reported and left unchanged.
                    ErrorReporter.unexpectedState()
                    return
                }
            }
            if (state.compareAndSet(old, next)) { return }
        }
    }
}
