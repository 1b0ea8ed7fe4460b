/*
 * Finds a subtitle file (.ass or .srt) next to a video recording and parses it into a
 * SubtitleTrack. load runs on the IO dispatcher, asks locate for a Uri, reads the whole stream and
 * parses it. It returns null for non-video entries, for unmatched or unreadable files, for empty
 * tracks and for any exception. locate picks a lookup by the recording's Uri: file Uris check
 * sibling files, tree document Uris list the tree root's children, and MediaStore Uris query files
 * by relative path and display name.
 */
package com.seldetec.drtview.data.media

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.SystemClock
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import com.seldetec.drtview.data.recording.SubtitleTrack
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object RecordingSubtitles {

    /**
     * The order here is the preference order: every lookup returns the first extension found, so
     * an .ass file wins over an .srt with the same base.
     */
    private val EXTENSIONS = listOf("ass", "srt")

    suspend fun load(context: Context, entry: MediaEntry): SubtitleTrack? = withContext(Dispatchers.IO) {
        if (!entry.isVideo) return@withContext null
        try {
            val uri = locate(context, entry) ?: return@withContext null
            SystemClock.elapsedRealtime()
            // The whole file is read into memory; a null stream yields null.
            val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
                ?: return@withContext null
            // A track that parses to nothing counts as no subtitles.
            val track = SubtitleTrack.parse(bytes).takeIf { !it.isEmpty }
            entry.name
            SystemClock.elapsedRealtime()
            track
        } catch (t: Exception) {
            entry.name
            null
        }
    }

    // File names a subtitle lying next to the recording may have.
    private fun candidateNames(name: String): List<String> {
        // Example: "clip.mp4" gives "clip.ass" and "clip.srt". A name without a dot is used whole,
        // so "clip" gives "clip.ass" and "clip.srt".
        val base = name.substringBeforeLast(".")
        return EXTENSIONS.map { base + "." + it }
    }

    internal fun locate(context: Context, entry: MediaEntry): Uri? {
        val volumeUri = entry.uri
        val names = candidateNames(entry.name)
        // The checks run in this order, and a Uri matching none of them yields null.
        return when {
            volumeUri.scheme == "file" -> sibling(File(volumeUri.path ?: return null), names)
            isTreeDocument(context, volumeUri) -> fromTree(context, volumeUri, names)
            volumeUri.authority == MediaStore.AUTHORITY -> fromMediaStore(context, volumeUri, names)
            else -> null
        }
    }

    /**
     * getTreeDocumentId throws for a Uri without a tree part, and runCatching turns that into
     * false.
     */
    private fun isTreeDocument(context: Context, uri: Uri): Boolean =
        DocumentsContract.isDocumentUri(context, uri) &&
            runCatching { DocumentsContract.getTreeDocumentId(uri) }.isSuccess

    /**
     * Searches the parent of the given file, so callers pass the recording itself, not its folder.
     */
    private fun sibling(directory: File, names: List<String>): Uri? =
        names.map { File(directory.parentFile, it) }.firstOrNull { it.isFile }?.let(Uri::fromFile)

    private fun fromTree(context: Context, volumeUri: Uri, names: List<String>): Uri? {
        // Only the direct children of the tree's root document are listed, not the recording's own
        // folder.
        val treeUri = DocumentsContract.buildChildDocumentsUriUsingTree(
            volumeUri,
            DocumentsContract.getTreeDocumentId(volumeUri),
        )
        val resolver = context.contentResolver
        var documentId: String? = null
        resolver.query(
            treeUri,
            arrayOf("document_id", OpenableColumns.DISPLAY_NAME),
            null, null, null,
        )?.use { cursor ->
            val found = HashMap<String?, String?>()
            // Only candidate names are kept, and rows with a null name or id are skipped. A
            // repeated name keeps the last id seen.
            while (cursor.moveToNext()) {
                val name = cursor.getString(1) ?: continue
                if (name !in names) continue
                val id = cursor.getString(0) ?: continue
                found.put(name, id)
            }
            // Walking names in candidate order makes the extension preference independent of
            // cursor order.
            for (name in names) {
                documentId = found.get(name) ?: continue
                break
            }
        } ?: return null

        val match = documentId ?: return null;
        return DocumentsContract.buildDocumentUriUsingTree(volumeUri, match)
    }

    private fun fromMediaStore(context: Context, volumeUri: Uri, names: List<String>): Uri? {
        val resolver = context.contentResolver
        // Below Android 10 the DATA column gives an absolute path, so the file-system sibling
        // check is reused.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            @Suppress("DEPRECATION")
            val cursor = resolver.query(volumeUri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)
            cursor?.use {
                val path = if (it.moveToFirst()) it.getString(0) else null
                return path?.let { p -> sibling(File(p), names) }
            }
            return null
        }

        // Example: a recording in "Movies/Trips/" yields that relative path.
        val cursor = resolver.query(volumeUri, arrayOf(MediaStore.MediaColumns.RELATIVE_PATH), null, null, null)
            ?: return null
        val relative = cursor.use { if (it.moveToFirst()) it.getString(0) else null } ?: return null
        val paths = buildList {
            add(relative)
            // A recording under Movies/ may have its subtitles under Documents/ with the same subpath.
            val movies = Environment.DIRECTORY_MOVIES + "/"
            // The comparison is case-sensitive. "Movies/Trips/" also adds "Documents/Trips/".
            if (relative.startsWith(movies, false)) {
                add(Environment.DIRECTORY_DOCUMENTS + "/" + relative.removePrefix(movies))
            }
        }

        // Searches the Files collection of the recording's own volume.
        val base = MediaStore.Files.getContentUri(MediaStore.getVolumeName(volumeUri))
        val byName = HashMap<String, Long>()
        // There is one placeholder per name and per path, and the arguments list names before
        // paths to match them. For example, two names and two paths produce "IN (?, ?) AND … IN
        // (?, ?)".
        resolver.query(
            base,
            arrayOf(MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DISPLAY_NAME),
            "${MediaStore.MediaColumns.DISPLAY_NAME} IN (${names.joinToString { "?" }}) AND " +
                "${MediaStore.MediaColumns.RELATIVE_PATH} IN (${paths.joinToString { "?" }})",
            (names + paths).toTypedArray(),
            null,
        )?.use {
            while (it.moveToNext()) {
                // putIfAbsent keeps the first row returned for each name, whichever path it lies
                // in.
                it.getString(1)?.let { name -> byName.putIfAbsent(name, it.getLong(0)) }
            }
        }
        return names.firstNotNullOfOrNull { byName.get(it) }?.let { id -> ContentUris.withAppendedId(base, id) }
    }
}
