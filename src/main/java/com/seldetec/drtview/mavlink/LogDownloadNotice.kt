package com.seldetec.drtview.mavlink

/** Notices from log download operations. */
sealed class LogDownloadNotice {
    /** The log list is stale. */
    data object StaleList : LogDownloadNotice()

    /** Download failed for a specific log id. */
    data class Failed(val logId: Int)
        : LogDownloadNotice()
}
