/*
 * Holds the app-wide banner list as a state flow and feeds it through log. When isFc is set, log
 * forwards the text to MavlinkStore. It folds a repeat of a visible text into a refresh of that
 * banner, drops a text seen within 10 s and caps the list at six before optionally speaking it.
 * recentTimes is both the throttle memory and the lock that log, clearActiveKeys and removeMessage
 * hold while replacing messages.value.
 */
package app.telemetry2

import com.seldetec.drtview.mavlink.MavlinkStore

import java.util.concurrent.atomic.AtomicLong

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

object MessageLog {
    private val idCounter = AtomicLong(0L)
    val messages = MutableStateFlow<List<BannerItem>>(emptyList())
    val messageFlow: StateFlow<List<BannerItem>> = messages.asStateFlow()
    // The banner list under the other names its callers use.
    val banners get() = messages
    val entries get() = messages
    /**
     * Maps banner text to the time in ms it last passed the throttle; pruning a banner deletes its
     * entry, so that text can show again at once.
     */
    val recentTimes = HashMap<String, Long>()
    private val activeKeys = HashSet<String>()
    @JvmField val enabledState: w0.g1_2<Boolean> = w0.j_2.static_(false)
    @JvmField val enabled: w0.g1_2<Boolean> = enabledState

    /** Speaks a banner's text; the activity sets it to its SoundManager. */
    @Volatile var speaker: ((String) -> Unit)? = null

    fun clearActiveKeys() {
        synchronized(recentTimes) {
            activeKeys.clear()
            // Tags of pinned or standing banners are remembered before the list is emptied;
            // untagged ones leave nothing.
            messages.value.forEach { if (it.pinned || it.standing) it.tag?.let(activeKeys::add) }
            messages.value = emptyList()
        }
    }

    @JvmOverloads
    fun log(
        text: String,
        severity: Severity = Severity.INFO,
        isFc: Boolean = true,
        tag: String? = null,
        skipThrottle: Boolean = false,
        action: BannerAction? = null,
        checkItem: ArmingCheckItem? = null,
        pinned: Boolean = false,
        standing: Boolean = false,
        dismissible: Boolean = true,
        vehicleScoped: Boolean = false,
        countdown: NavCountdownContent? = null,
        speak: Boolean = true,
    ) {
        if (text.isBlank()) return
        // Forwarding happens before the duplicate and throttle checks, so MavlinkStore gets the
        // text even when no banner is added.
        if (isFc) MavlinkStore.addMessage(text)
        val now = System.currentTimeMillis()
        synchronized(recentTimes) {
            // A text already on screen is not added twice; its banner's shownAtMs is refreshed and
            // the call ends without speaking.
            if (messages.value.any { it.text == text }) {
                touchMessage(now, text)
                return
            }
            if (!skipThrottle) {
                val last = recentTimes[text]
                // Example: a text logged at 0 ms and again at 9_999 ms is dropped the second time;
                // at 10_000 ms it passes and its time is reset.
                if (last != null && (now - last) < 10_000) return
                recentTimes[text] = now
                // Stale entries are swept only once the map passes 64, and only those older than
                // 10 s go, so the map can stay above 64.
                if (recentTimes.size > 64) {
                    recentTimes.entries.removeIf { now - it.value > 10_000 }
                }
            }
        }
        synchronized(recentTimes) {
            tag?.let(activeKeys::remove)
            val item = BannerItem(
                id = idCounter.incrementAndGet(),
                text = text,
                severity = severity,
                tag = tag,
                action = action,
                cause = checkItem,
                shownAtMs = now,
                lastSeenMs = now,
                overSettings = vehicleScoped,
                pinned = pinned,
                closable = dismissible,
                standing = standing,
                countdown = countdown
            )
            // The new banner's id is passed so pruning spares it unless every other banner is
            // pinned.
            messages.value = pruneMessages(messages.value + item, item.id)
        }
        // A new banner is also spoken, unless its caller asked for silence.
        if (speak) speaker?.invoke(text)
    }

    /**
     * Updates shownAtMs for every message with the given text; addedAtMs stays unchanged.
     */
    fun touchMessage(now: Long, text: String) {
        messages.update { list ->
            list.map { if (it.text == text) it.copy(shownAtMs = now) else it }
        }
    }

    private fun pruneMessages(list: List<BannerItem>, newId: Long): List<BannerItem> {
        var current = list
        while (current.size > 6) {
            val candidates = current
                .filter { !it.pinned && it.id != newId }

            // Victims go in list order, oldest first: a non-critical non-standing banner, else a
            // non-critical one, else any unpinned one, else the new banner itself.
            val victim = candidates
                .firstOrNull { it.severity != Severity.CRITICAL && !it.standing }
                ?: candidates.firstOrNull { it.severity != Severity.CRITICAL }
                ?: candidates.firstOrNull()
                ?: current.first { it.id == newId }

            recentTimes.remove(victim.text)
            current = current.filter { it.id != victim.id }
        }
        return current
    }

    fun removeMessage(id: Long) {
        // An unknown id leaves the list unchanged; the text's throttle time stays, so the same
        // text is still blocked for up to 10 s.
        synchronized(recentTimes) { messages.value = messages.value.filter { it.id != id } }
    }
}
