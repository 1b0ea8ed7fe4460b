package app.telemetry2

import com.seldetec.drtview.system.SoundManager

/** Coordinator state: the single [current] marker being spoken and the FIFO [queue] of pending markers. */
internal class SpeechQueue(val soundManager: SoundManager) {
    /**
     * At most one marker plays at a time. playNext starts another only while this is null.
     */
    var current: Marker? = null
    val queue: MutableList<Marker> = ArrayList()
    /**
     * Ids start at 1. Blank titles return before taking an id.
     */
    private var nextId = 1L

    fun playNext(now: Long) {
        if (current != null) return
        while (queue.isNotEmpty()) {
            // Stale markers are discarded for good. With a timestamp of 1000, now 9001 waits 8001
            // ms and is dropped, while now 9000 still plays.
            val next = queue.removeAt(0)
            // Drop a pending ORDERED marker that has waited more than 8 s; other markers always play.
            if (next.position == UpdateMode.ORDERED && now - next.timestamp > 8000L) continue
            current = next
            soundManager.speakingChanged(true)
            soundManager.start(next)
            return
        }
        // Reached only with nothing current, when the queue is empty or held only stale ORDERED
        // markers.
        soundManager.speakingChanged(false)
    }

    /**
     * Reject blank titles, assign a fresh id, place per [type], then try to start it.
     * Orderings:
     *  - IMMEDIATE: if an IMMEDIATE marker is playing, slots in behind the queued IMMEDIATE markers;
     *    otherwise the playing marker is stopped and this one goes to the front.
     *  - NEXT: ahead of ORDERED markers; supersedes a pending NEXT marker with the same
     *    non-null snippet.
     *  - ORDERED: plain queue tail; rejected when a marker with the same title is queued.
     */
    fun enqueue(title: String, type: UpdateMode, snippet: String?, category: AlertCategory?, now: Long) {
        if (title.isBlank()) return
        val marker = Marker(nextId++, title, type, snippet, category, now)
        when (type) {
            UpdateMode.IMMEDIATE -> {
                val c = current
                if (c != null) {
                    if (c.position == UpdateMode.IMMEDIATE) {
                        // Same interrupt class: keep current alive, slot FIFO behind older interrupts.
                        val at = queue.count { it.position == UpdateMode.IMMEDIATE }
                        queue.add(at, marker)
                        playNext(now)
                        return
                    }
                    // The interrupted marker is dropped, not requeued.
                    current = null
                    soundManager.stop()
                }
                queue.add(0, marker)
            }
            UpdateMode.NEXT -> {
                if (snippet != null) {
                    val j = queue.indexOfFirst { it.position == UpdateMode.NEXT && it.snippet == snippet }
                    // The replacement takes the old slot but has a new id and timestamp.
                    if (j >= 0) { queue[j] = marker; playNext(now); return }
                }
                // Inserts after all IMMEDIATE and NEXT markers, keeping the queue order.
                queue.add(queue.count { it.position != UpdateMode.ORDERED }, marker)
            }
            UpdateMode.ORDERED -> {
                // A title that is already queued is not queued again.
                if (queue.any { it.title == title }) return
                queue.add(marker)
            }
        }
        playNext(now)
    }

}
