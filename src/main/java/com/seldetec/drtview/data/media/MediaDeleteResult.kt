package com.seldetec.drtview.data.media

import android.content.IntentSender
import android.net.Uri

/** Result of deleting selected media. */
sealed interface MediaDeleteResult {
    /** Deletion is complete; no further user consent is requested. */
    data class Finished(val deletedCount: Int, val failedCount: Int) : MediaDeleteResult

    /**
     * The system requires explicit user consent before deleting [pending].
     * Show [intentSender] as a confirmation dialog, then call [MediaDeleter.deleteAfterConsent]
     * with [pending]. [deletedCount] and [failedCount] cover the items already handled.
     */
    data class NeedsConsent(
        val intentSender: IntentSender,
        val pending: List<Uri>,
        val deletedCount: Int,
        val failedCount: Int,
    ) : MediaDeleteResult
}
