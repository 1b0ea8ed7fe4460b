package com.seldetec.drtview.data.parameter

/**
 * Detects a stalled or very slow parameter download so the caller can
 * abort a request that is unlikely to finish in a reasonable time.
 *
 * Instantiate once per download session. Call [onProgress] after every
 * progress update and stop once [tooSlow] becomes true.
 *
 * @param nowMs Returns the current time in milliseconds.
 */
internal class SlowDownloadDetector(private val nowMs: () -> Long) {

    private companion object {
        /** Minimum time that must have elapsed before we can make any judgment. */
        const val MIN_ELAPSED_SEC = 5

        /**
         * If the estimated total download time exceeds this many seconds,
         * the download is flagged too slow.
         */
        const val MAX_DOWNLOAD_TIME_SEC = 40

        /**
         * Sentinel meaning “start time not yet anchored”. [Long.MIN_VALUE] cannot collide with genuine epoch milliseconds.
         */
        const val NOT_STARTED = Long.MIN_VALUE
    }

    /** Timestamp (ms) when download started; [NOT_STARTED] until first [onProgress]. */
    @Volatile private var startedMs = NOT_STARTED

    /**
     * Returns `true` once the download is judged too slow to finish in a reasonable time.
     */
    @Volatile var tooSlow = false
        private set

    /**
     * Call after each progress update.
     *
     * @param progress Current download progress in 0.0..1.0.
     */
    fun onProgress(progress: Float) {
        val start = startedMs
        val now = nowMs()
        // The first call only anchors the start time, so the progress it reports is never judged.
        if (start == NOT_STARTED) {
            startedMs = now
            return
        }
        val elapsedMs = now - start
        // Integer division truncates, so 5,999 ms counts as 5 s and the check below needs at least
        // 6,000 ms.
        val elapsedSec = (elapsedMs / 1_000).toInt()

        // Only judged while less than half of the download is done.
        if (elapsedSec > MIN_ELAPSED_SEC && progress < 0.5f) {
            // Projects the total time, e.g. 10 s at 0.2 gives 50 s, which exceeds 40. Zero
            // progress yields Infinity, which is always flagged.
            val estimatedSec = elapsedSec / progress
            if (estimatedSec > MAX_DOWNLOAD_TIME_SEC.toFloat()) {
                // Never reset, so once set it stays true for the rest of the session.
                tooSlow = true
            }
        }
    }
}
