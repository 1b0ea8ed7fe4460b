package com.seldetec.drtview.data.recording

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.system.Os
import androidx.core.net.toUri
import storage.StorageRoots
import com.seldetec.drtview.data.media.MediaDeleter
import com.seldetec.drtview.data.media.MediaStorageInfo
import java.io.File

/**
 * The Android [RecordingStorage]. Recordings live in a chosen SAF tree, or else in the recording root folder
 * plus this app's MediaStore rows (API 29+) or the legacy "videos" folder (older releases), addressed by their Uris.
 */
internal class AndroidRecordingStorage(
    private val context: Context,
    private val treeUri: Uri?,
    /** Name of the recording in progress; skipped when listing so it is never counted or cleaned. */
    private val activeName: String?,
) : RecordingStorage {
    /** Recording id -> its companion subtitle's Uri, filled during each list(); delete() removes the subtitle too. */
    private val subtitles = HashMap<String, Uri>()

    /**
     * With no active recording, every name accepted by the policy is a candidate.
     */
    private fun isCandidate(name: String) = RecordingStoragePolicy.isRecordingName(name) && name != activeName

    override fun list(): List<StoredRecording> {
        // Entries from an earlier list() are dropped, so delete() only ever removes subtitles
        // found in the latest listing.
        subtitles.clear()
        // A chosen SAF tree replaces every other source, so the root folder and MediaStore are not
        // listed then.
        treeUri?.let { return listSaf(it) }
        // When the root folder can't be refreshed, only the MediaStore or legacy recordings are
        // returned.
        val files = if (RecordingRootFolder.INSTANCE.refresh(context)) listFiles(RecordingRootFolder.INSTANCE.dir) else emptyList()
        val browsed =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                listMediaStore()
            } else {
                val legacyRoot = StorageRoots.publicRoot?.let { File(it, "videos").apply { if (!exists()) mkdirs() } }
                legacyRoot?.let { listFiles(it) }.orEmpty()
            }
        return files + browsed
    }

    override fun delete(recording: StoredRecording): Boolean {
        // The subtitle is removed only after the recording itself is deleted. Before any list()
        // call, the map is empty and no subtitle is removed.
        if (!MediaDeleter.deleteWithoutConsent(context, recording.id.toUri())) return false
        // Also remove the companion subtitle, if any; its result is ignored.
        subtitles[recording.id]?.let { MediaDeleter.deleteWithoutConsent(context, it) }
        return true
    }

    override fun measure(): Pair<Long, Long>? {
        treeUri?.let { return safSpace(it) }
        return when {
            // On API 29+, or when the root folder is available, capacity is that of the primary
            // external storage.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || RecordingRootFolder.INSTANCE.refresh(context) ->
                MediaStorageInfo.spaceOfPath(Environment.getExternalStorageDirectory())
            else ->
                StorageRoots.publicRoot
                    ?.let { File(it, "videos").apply { if (!exists()) mkdirs() } }
                    ?.let(MediaStorageInfo::spaceOfPath)
        }?.let { Pair(it.totalBytes, it.freeBytes) }
    }

    private fun listFiles(root: File): List<StoredRecording> =
        root
            .listFiles()
            ?.filter { it.isFile }
            ?.filter { isCandidate(it.name) }
            ?.map { file ->
                val id = file.toUri().toString()
                // The companion subtitle's bytes count toward the recording, and delete() removes it with it.
                val subtitle = File(root, RecordingStoragePolicy.subtitleNameOf(file.name)).takeIf(File::isFile)
                subtitle?.let { subtitles[id] = it.toUri() }
                StoredRecording(id, file.lastModified(), file.length() + (subtitle?.length() ?: 0L))
            } ?: emptyList()

    /** API 29+: this app's own recordings under Movies/DRTView, joined with their subtitles under Documents/DRTView. */
    private fun listMediaStore(): List<StoredRecording> {
        val videos = queryOwned(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), "${Environment.DIRECTORY_MOVIES}/DRTView")
        // With duplicate names, associateBy keeps the last row.
        val byName = queryOwned(MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), "${Environment.DIRECTORY_DOCUMENTS}/DRTView").associateBy { it.name }
        return videos.filter { isCandidate(it.name) }.map { row ->
            val id = row.uri.toString()
            val subtitle = byName[RecordingStoragePolicy.subtitleNameOf(row.name)]
            subtitle?.let { subtitles[id] = it.uri }
            StoredRecording(id, row.modifiedAtMs, row.bytes + (subtitle?.bytes ?: 0L))
        }
    }

    /** Lists the recordings at the top level of a SAF tree, remembering each one's companion subtitle Uri. */
    private fun listSaf(tree: Uri): List<StoredRecording> {
        val children = safChildren(tree)
        // The map covers every child, not just candidates, so subtitle files can still be matched
        // by name.
        val byName = children.associateBy { it.name }
        return children
            .filter { isCandidate(it.name) }
            .map { child ->
                val id = DocumentsContract.buildDocumentUriUsingTree(tree, child.id).toString()
                val subtitle = byName[RecordingStoragePolicy.subtitleNameOf(child.name)]
                subtitle?.let {
                    subtitles[id] = DocumentsContract.buildDocumentUriUsingTree(tree, it.id)
                }
                StoredRecording(id, child.modifiedAtMs, child.bytes + (subtitle?.bytes ?: 0L))
            }
    }

    /** One own-package MediaStore row: content Uri, file name, last-modified ms, size. */
    data class MediaRow(
        val uri: Uri,
        val name: String,
        val modifiedAtMs: Long,
        val bytes: Long,
    )

    private fun queryOwned(
        collection: Uri,
        folder: String,
    ): List<MediaRow> {
        val rows = mutableListOf<MediaRow>()
        // Only rows under the folder that this app owns.
        context.contentResolver.query(
            collection,
            arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.MediaColumns.SIZE),
            "relative_path LIKE ? AND owner_package_name = ?",
            arrayOf("$folder%", context.packageName),
            null,
        )?.use { c ->
            while (c.moveToNext()) {
                // DATE_MODIFIED is in seconds, so it is scaled to milliseconds. For example,
                // 1,700,000,000 s becomes 1,700,000,000,000 ms. A row with no display name is
                // skipped by `continue`.
                rows +=
                    MediaRow(
                        ContentUris.withAppendedId(collection, c.getLong(0))!!,
                        c.getString(1) ?: continue,
                        c.getLong(2) * 1000L,
                        c.getLong(3),
                    )
            }
        }
        return rows
    }

    /** One document under a SAF tree: document id, display name, mime type, last-modified ms, and byte size. */
    data class SafChild(
        val id: String,
        val name: String,
        val mime: String?,
        val modifiedAtMs: Long,
        val bytes: Long,
    )

    /**
     * Only direct children of the tree root are returned; nested folders are not descended.
     */
    private fun safChildren(tree: Uri): List<SafChild> {
        val root = DocumentsContract.getTreeDocumentId(tree)
        val children = DocumentsContract.buildChildDocumentsUriUsingTree(tree, root)
        val rows = mutableListOf<SafChild>()
        context.contentResolver
            .query(
                children,
                arrayOf(
                    DocumentsContract.Document.COLUMN_DOCUMENT_ID,
                    DocumentsContract.Document.COLUMN_DISPLAY_NAME,
                    DocumentsContract.Document.COLUMN_MIME_TYPE,
                    DocumentsContract.Document.COLUMN_LAST_MODIFIED,
                    DocumentsContract.Document.COLUMN_SIZE,
                ),
                null,
                null,
                null,
            )?.use { c ->
                while (c.moveToNext()) {
                    rows +=
                        SafChild(
                            c.getString(0) ?: continue,
                            c.getString(1) ?: continue,
                            c.getString(2),
                            c.getLong(3),
                            c.getLong(4),
                        )
                }
            }
        return rows
    }

    /** Capacity behind a SAF tree, or null when it can't be read: the volume of an external-storage tree, else fstatvfs on a descriptor opened on the first non-directory child. */
    private fun safSpace(tree: Uri): Pair<Long, Long>? {
        // getTreeDocumentId throws on a Uri that isn't a tree; that case yields null instead.
        val treeId = runCatching { DocumentsContract.getTreeDocumentId(tree) }.getOrNull() ?: return null
        // External-storage document ids have the form "volume:path", so the text before ':' is the
        // volume name. For example, "primary:DRTView" gives "primary". Other authorities skip this
        // and fall through to the probe.
        val volumeSpace =
            treeId
                .takeIf { tree.authority == EXTERNAL_STORAGE_AUTHORITY }
                ?.substringBefore(':')
                ?.let { MediaStorageInfo.spaceOfVolume(context, it) }
        if (volumeSpace != null) return Pair(volumeSpace.totalBytes, volumeSpace.freeBytes)
        // fstatvfs needs an open descriptor, and directories can't be opened as files, so the
        // first non-directory child is the probe. A tree with no such child can't be measured and
        // yields null.
        val probe = safChildren(tree).firstOrNull { it.mime != DocumentsContract.Document.MIME_TYPE_DIR } ?: return null
        return runCatching {
            context.contentResolver.openFileDescriptor(DocumentsContract.buildDocumentUriUsingTree(tree, probe.id), "r")?.use { pfd ->
                val s = Os.fstatvfs(pfd.fileDescriptor)
                // Sizes use the fragment size, falling back to f_bsize when f_frsize is 0. For
                // example, 1,000 blocks of 4,096 bytes give 4,096,000 bytes.
                val blockSize = s.f_frsize.takeIf { it > 0 } ?: s.f_bsize
                Pair(s.f_blocks * blockSize, s.f_bavail * blockSize)
            }
        }.getOrNull()
    }

    private companion object {
        /** Authority of the external-storage document provider; only its trees are measured by volume. */
        const val EXTERNAL_STORAGE_AUTHORITY = "com.android.externalstorage.documents"
    }
}
