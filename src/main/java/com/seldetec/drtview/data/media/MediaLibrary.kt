/*
 * Collects photo and video entries from three kinds of source: the MediaStore video and image
 * collections, plain directories read with java.io.File, and a Storage Access Framework tree the
 * user picked. loadAllMedia merges both MediaStore collections. loadRecordingFolder picks a source
 * from whether a tree URI string was given and from the SDK level, then wraps the outcome in a
 * RecordingFolderResult. Every loader returns entries newest first by modifiedAtMillis. Both
 * cursor loaders turn any exception into an empty list or Unavailable instead of throwing. The
 * public calls switch to Dispatchers.IO themselves.
 */
package com.seldetec.drtview.data.media

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.DocumentsContract
import android.provider.MediaStore
import com.seldetec.drtview.data.recording.RecordingRootFolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import storage.StorageRoots
import java.io.File

object MediaLibrary {

    /**
     * Columns requested from the document provider in loadSafFolder. Each one is later read with
     * getColumnIndexOrThrow, so dropping one makes that call throw and the folder comes back as
     * Unavailable.
     */
    private val documentProjection = arrayOf(
        DocumentsContract.Document.COLUMN_DOCUMENT_ID,
        DocumentsContract.Document.COLUMN_DISPLAY_NAME,
        DocumentsContract.Document.COLUMN_MIME_TYPE,
        DocumentsContract.Document.COLUMN_LAST_MODIFIED,
    )

    /**
     * Videos and images are queried separately with no filter, then merged and re-sorted. Each
     * query's DATE_MODIFIED DESC order only holds within its own collection. A failed query adds
     * nothing to the list rather than failing the whole load.
     */
    suspend fun loadAllMedia(context: Context): List<MediaEntry> = withContext(Dispatchers.IO) {
        buildList {
            addAll(queryMediaStore(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, isVideo = true))
            addAll(queryMediaStore(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, isVideo = false))
        }.sortedByDescending { it.modifiedAtMillis }
    }

    suspend fun loadRecordingFolder(
        context: Context,
        treeUriString: String?,
    ): RecordingFolderResult = withContext(Dispatchers.IO) {
        // With no tree URI, the app's own recording directory is listed only if refresh reports
        // that it is available.
        if (treeUriString.isNullOrBlank()) {
            val hasRoot = RecordingRootFolder.INSTANCE.refresh(context)
            val localEntries = if (hasRoot) loadFileFolder(RecordingRootFolder.INSTANCE.dir) else emptyList()
            // On Android 10 and later, the local entries are merged with MediaStore entries under
            // the default public relative path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val entries = (localEntries + loadDefaultPublicFolder(context))
                    .sortedByDescending { it.modifiedAtMillis }
                // NeedsPermission is returned only when nothing was found, no local root exists
                // and media permission is missing. A present root yields Loaded even if that list
                // is empty.
                if (entries.isEmpty() && !hasRoot && !MediaPermissions.INSTANCE.isGranted(context)) {
                    return@withContext RecordingFolderResult.NeedsPermission
                }
                return@withContext RecordingFolderResult.Loaded(entries)
            }
            // Before Android 10, recordings may also sit in a "videos" folder under the public root.
            val legacyFolder = StorageRoots.publicRoot?.let { root ->
                File(root, "videos").also { if (!it.exists()) it.mkdirs() }
            }
            // The result of mkdirs is ignored; if the folder still cannot be listed,
            // loadFileFolder simply returns an empty list.
            val legacyEntries = legacyFolder?.let { loadFileFolder(it) } ?: emptyList()
            return@withContext RecordingFolderResult.Loaded(
                (localEntries + legacyEntries).sortedByDescending { it.modifiedAtMillis },
            )
        }

        // A non-blank string is treated as a SAF tree URI, and its failures surface as
        // Unavailable, never as NeedsPermission.
        loadSafFolder(context, treeUriString)
    }

    private fun loadDefaultPublicFolder(context: Context): List<MediaEntry> {
        // The trailing % in the argument makes LIKE match the default path as a prefix, so files
        // in nested folders below it match too.
        val selection = "${MediaStore.MediaColumns.RELATIVE_PATH} LIKE ?"
        val args = arrayOf("${MediaLibraryKt.DEFAULT_PUBLIC_RELATIVE_PATH}%")
        return buildList {
            addAll(queryMediaStore(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, isVideo = true, selection = selection, selectionArgs = args))
            addAll(queryMediaStore(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, isVideo = false, selection = selection, selectionArgs = args))
        }.sortedByDescending { it.modifiedAtMillis }
    }

    private fun loadFileFolder(folder: java.io.File): List<MediaEntry> {
        // listFiles gives null when the folder is missing or is not a directory; that case and any
        // thrown exception both yield an empty list.
        val children = runCatching { folder.listFiles() }.getOrNull() ?: return emptyList()
        return children
            .filter { it.isFile }
            .mapNotNull { file ->
                val extension = file.name.substringAfterLast('.', "").lowercase()
                when {
                    MediaLibraryKt.VIDEO_EXTENSIONS.contains(extension) -> MediaEntry(
                        uri = Uri.fromFile(file),
                        name = file.name,
                        isVideo = true,
                        modifiedAtMillis = file.lastModified(),
                    )
                    MediaLibraryKt.IMAGE_EXTENSIONS.contains(extension) -> MediaEntry(
                        uri = Uri.fromFile(file),
                        name = file.name,
                        isVideo = false,
                        modifiedAtMillis = file.lastModified(),
                    )
                    else -> null
                }
            }
            .sortedByDescending { it.modifiedAtMillis }
    }

    private fun loadSafFolder(context: Context, folderUri: String): RecordingFolderResult {
        // Each of the three URI steps returns Unavailable if it throws or yields null, so a
        // malformed or non-tree string never reaches the query.
        val treeUri = runCatching { Uri.parse(folderUri) }.getOrNull()
            ?: return RecordingFolderResult.Unavailable
        val documentId = runCatching { DocumentsContract.getTreeDocumentId(treeUri) }.getOrNull()
            ?: return RecordingFolderResult.Unavailable
        val childrenUri = runCatching {
            DocumentsContract.buildChildDocumentsUriUsingTree(treeUri, documentId)
        }.getOrNull() ?: return RecordingFolderResult.Unavailable

        return try {
            val items = mutableListOf<MediaEntry>()
            context.contentResolver.query(childrenUri, documentProjection, null, null, null).use { cursor ->
                if (cursor == null) return RecordingFolderResult.Unavailable
                val idCol = cursor.getColumnIndexOrThrow(DocumentsContract.Document.COLUMN_DOCUMENT_ID)
                val nameCol = cursor.getColumnIndexOrThrow(DocumentsContract.Document.COLUMN_DISPLAY_NAME)
                val mimeCol = cursor.getColumnIndexOrThrow(DocumentsContract.Document.COLUMN_MIME_TYPE)
                val modifiedCol = cursor.getColumnIndexOrThrow(DocumentsContract.Document.COLUMN_LAST_MODIFIED)
                while (cursor.moveToNext()) {
                    val mime = cursor.getString(mimeCol).orEmpty()
                    val isVideo = mime.startsWith("video/")
                    // isImage is also true for videos, so it means "is media". For example,
                    // "video/mp4" sets both flags, "image/jpeg" sets only isImage, and a directory
                    // or "text/plain" row is skipped.
                    val isImage = isVideo || mime.startsWith("image/")
                    if (!isImage) continue
                    // Rows without a document id are skipped because no document URI can be built
                    // for them.
                    val docId = cursor.getString(idCol) ?: continue
                    // The name falls back to the document id. COLUMN_LAST_MODIFIED is already in
                    // milliseconds, unlike MediaStore's DATE_MODIFIED, so it is not scaled.
                    items.add(
                        MediaEntry(
                            uri = DocumentsContract.buildDocumentUriUsingTree(treeUri, docId),
                            name = cursor.getString(nameCol) ?: docId,
                            isVideo = isVideo,
                            modifiedAtMillis = cursor.getLong(modifiedCol),
                        ),
                    )
                }
            }
            RecordingFolderResult.Loaded(items.sortedByDescending { it.modifiedAtMillis })
        } catch (e: Exception) {
            // Any exception thrown while querying or reading, such as a revoked tree grant,
            // collapses into Unavailable.
            RecordingFolderResult.Unavailable
        }
    }

    private fun queryMediaStore(
        context: Context,
        collection: Uri,
        isVideo: Boolean,
        selection: String? = null,
        selectionArgs: Array<String>? = null,
    ): List<MediaEntry> {
        val projection = buildList {
            add(MediaStore.MediaColumns._ID)
            add(MediaStore.MediaColumns.DISPLAY_NAME)
            add(MediaStore.MediaColumns.DATE_MODIFIED)
            // DURATION is requested only for the video collection.
            if (isVideo) add(MediaStore.Video.VideoColumns.DURATION)
        }.toTypedArray()

        val items = mutableListOf<MediaEntry>()
        return try {
            context.contentResolver.query(
                collection,
                projection,
                selection,
                selectionArgs,
                "${MediaStore.MediaColumns.DATE_MODIFIED} DESC",
            ).use { cursor ->
                if (cursor == null) return emptyList()
                val idCol = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)
                val nameCol = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)
                val modifiedCol = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_MODIFIED)
                // getColumnIndex returns -1 for a missing column instead of throwing, which leaves
                // durationMillis null for every row.
                val durationCol = if (isVideo) {
                    cursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION)
                } else {
                    -1
                }
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(idCol)
                    items.add(
                        MediaEntry(
                            uri = ContentUris.withAppendedId(collection, id),
                            name = cursor.getString(nameCol) ?: id.toString(),
                            isVideo = isVideo,
                            // DATE_MODIFIED is stored in seconds.
                            modifiedAtMillis = cursor.getLong(modifiedCol) * 1000L,
                            durationMillis = if (durationCol >= 0 && !cursor.isNull(durationCol)) {
                                cursor.getLong(durationCol)
                            } else {
                                null
                            },
                        ),
                    )
                }
            }
            items
        } catch (e: Exception) {
            // Callers cannot tell a failed query from an empty collection; both contribute no
            // entries.
            emptyList()
        }
    }
}
