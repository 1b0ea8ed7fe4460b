package com.seldetec.drtview.data.media

import android.app.RecoverableSecurityException
import android.content.ContentResolver
import android.content.Context
import android.content.IntentSender
import android.net.Uri
import android.os.Build
import android.provider.DocumentsContract
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Deletes media, routing every operation through the backend that owns the URI:
 *
 *  - `file://` → [File.delete].
 *  - A SAF document URI → [DocumentsContract.deleteDocument].
 *  - Any other URI (e.g. MediaStore) → [ContentResolver.delete].
 *
 * When a delete needs user consent, Android 11+ uses one batched
 * [MediaStore.createDeleteRequest]; Android 10 uses the intent carried by a
 * [RecoverableSecurityException].
 *
 * All work is done on [Dispatchers.IO]; results are returned as a single [MediaDeleteResult]
 * rather than throwing.
 */
object MediaDeleter {

    /**
     * Deletes [uris]. Items that need user consent are batched through
     * [MediaStore.createDeleteRequest] on Android 11+.
     *
     * Returns [MediaDeleteResult.Finished] for the common case, or [MediaDeleteResult.NeedsConsent]
     * when items cannot be deleted silently and the caller must present a system
     * confirmation dialog before calling [deleteAfterConsent].
     */
    suspend fun delete(context: Context, uris: List<Uri>): MediaDeleteResult = withContext(Dispatchers.IO) {
        var deleted = 0
        var failed = 0
        val withoutConsent = mutableListOf<Uri>()
        var sender: IntentSender? = null

        for (uri in uris) {
            when (val outcome = deleteOne(context, uri)) {
                Outcome.Deleted -> deleted++
                Outcome.Failed -> failed++
                is Outcome.NeedsConsent -> {
                    // Items are collected in input order, and the same list is handed back as
                    // pending.
                    withoutConsent += uri
                    // Keep the first sender seen.
                    if (sender == null) sender = outcome.sender
                }
            }
        }

        if (withoutConsent.isEmpty()) {
            return@withContext MediaDeleteResult.Finished(deleted, failed)
        }

        // Android 11+: one batched request covering every item we could not delete outright.
        // One dialog instead of N; if the request cannot be created, no consent is asked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On Android 11+ this replaces any sender kept from the loop. If the request throws,
            // the sender becomes null and every pending item is counted as failed.
            sender = runCatching {
                MediaStore.createDeleteRequest(context.contentResolver, withoutConsent).intentSender
            }.getOrNull()
        }

        if (sender == null) {
            // No consent route exists, so items that needed consent count as failures. Example: 5
            // URIs with 2 deleted, 1 failed and 2 needing consent give Finished(2, 3).
            MediaDeleteResult.Finished(deleted, failed + withoutConsent.size)
        } else {
            MediaDeleteResult.NeedsConsent(
                intentSender = sender,
                pending = withoutConsent,
                deletedCount = deleted,
                failedCount = failed,
            )
        }
    }

    /**
     * Continues a deletion previously paused on [MediaDeleteResult.NeedsConsent], after the user
     * accepted the system dialog. On Android 11+ the batched request has already deleted
     * [pending]; below that each URI is deleted again individually.
     */
    suspend fun deleteAfterConsent(context: Context, pending: List<Uri>): MediaDeleteResult = withContext(Dispatchers.IO) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // MediaStore.createDeleteRequest covered the batch; nothing left to do.
            return@withContext MediaDeleteResult.Finished(deletedCount = pending.size, failedCount = 0)
        }
        var deleted = 0
        var failed = 0
        val withoutConsent = mutableListOf<Uri>()
        var sender: IntentSender? = null
        for (uri in pending) {
            when (val outcome = deleteOne(context, uri)) {
                Outcome.Deleted -> deleted++
                Outcome.Failed -> failed++
                // Still needs consent — surface it to the caller again.
                is Outcome.NeedsConsent -> {
                    withoutConsent += uri
                    if (sender == null) sender = outcome.sender
                }
            }
        }
        // A null sender means no item in this pass offered a consent intent, so what is left is
        // reported as failed rather than prompting again.
        if (withoutConsent.isEmpty() || sender == null) {
            MediaDeleteResult.Finished(deleted, failed + withoutConsent.size)
        } else {
            MediaDeleteResult.NeedsConsent(sender!!, withoutConsent, deleted, failed)
        }
    }

    /**
     * Deletes a single [uri] synchronously, no consent prompt. Routes the operation through the
     * URI's owning backend (`file://` directly, SAF document URIs via [DocumentsContract],
     * other URIs via [ContentResolver.delete]).
     *
     * Returns true when the entry is gone immediately, false otherwise (failure or consent needed).
     * Does not throw.
     */
    fun deleteWithoutConsent(context: Context, uri: Uri): Boolean =
        deleteOne(context, uri) == Outcome.Deleted

    private sealed interface Outcome {
        data object Deleted : Outcome
        data object Failed : Outcome
        data class NeedsConsent(val sender: IntentSender?) : Outcome
    }

    private fun deleteOne(context: Context, uri: Uri): Outcome {
        return try {
            when {
                // Plain `file://` path.
                uri.scheme == ContentResolver.SCHEME_FILE -> {
                    val path = uri.path
                    // A null path, or a false return from File.delete (missing file, non-empty
                    // directory, no permission), gives Failed.
                    if (path != null && File(path).delete()) Outcome.Deleted else Outcome.Failed
                }
                // SAF document URI: delete through its provider.
                DocumentsContract.isDocumentUri(context, uri) -> {
                    if (DocumentsContract.deleteDocument(context.contentResolver, uri)) Outcome.Deleted else Outcome.Failed
                }
                // MediaStore and any other provider ContentResolver knows about.
                else -> {
                    val rows = context.contentResolver.delete(uri, null, null)
                    // Zero rows means nothing matched the URI, for example when it is already
                    // gone. That is counted as a failure.
                    if (rows > 0) Outcome.Deleted else Outcome.Failed
                }
            }
        } catch (se: SecurityException) {
            // Every SecurityException lands here, even one with no recoverable action. The sender
            // is then null, and the callers count the item as failed unless another item supplied
            // a sender.
            Outcome.NeedsConsent(recoverableSenderOf(se))
        } catch (e: Exception) {
            // Any other exception becomes a failure, so deleteOne never throws.
            Outcome.Failed
        }
    }

    private fun recoverableSenderOf(se: SecurityException): IntentSender? {
        // Below Android 10 no recoverable intent is extracted, so the result is always null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return recoverableSenderQ(se)
        }
        return null
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun recoverableSenderQ(se: SecurityException): IntentSender? {
        val rse = se as? RecoverableSecurityException ?: return null
        return rse.userAction?.actionIntent?.intentSender
    }
}
