package com.seldetec.drtview.data.media

import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.os.storage.StorageManager
import android.os.storage.StorageVolume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Any failure to stat the path (missing, unmounted, no access) yields null instead of throwing.
 */
private fun statOf(dir: File): StorageSpace? = try {
    val fs = StatFs(dir.absolutePath)
    StorageSpace(fs.availableBytes, fs.totalBytes)
} catch (_: Throwable) { null }

/** Free/total space of the device's storage volumes. */
object MediaStorageInfo {

    /** Two slots: the first measurable internal volume and the first measurable removable one. */
    suspend fun load(context: Context): StorageSummary = withContext(Dispatchers.IO) {
        val sm = runCatching { context.getSystemService(StorageManager::class.java) }.getOrNull()
        // A missing service or a failed query gives an empty list, so only the fallback below can
        // fill the primary slot.
        val volumes = sm?.let { runCatching { it.storageVolumes }.getOrNull() } ?: emptyList()
        // Paired with the volumes by index.
        val mountedAppDirs = runCatching { context.getExternalFilesDirs(null) }.getOrNull() ?: emptyArray()

        // At most one mounted removable + one internal.
        var primary: StorageSpace? = null
        var secondary: StorageSpace? = null

        // The first mounted volume of each kind that can be measured wins, and later ones are
        // ignored.
        volumes.forEachIndexed { index, volume ->
            if (runCatching { volume.state }.getOrNull() != Environment.MEDIA_MOUNTED) return@forEachIndexed
            // Below API 30 the directory comes from the app dir at the same index, and a missing
            // slot skips the volume.
            val dir = volumeDirectory(volume, mountedAppDirs.getOrNull(index)) ?: return@forEachIndexed
            val space = spaceOf(dir) ?: return@forEachIndexed
            if (volume.isRemovable) {
                if (secondary == null) secondary = space
            } else {
                if (primary == null) primary = space
            }
        }

        // Fallback for the primary store when no internal volume was measured.
        if (primary == null) {
            primary = runCatching { Environment.getExternalStorageDirectory() }.getOrNull()?.let { MediaStorageInfo.spaceOf(it) }
        }

        StorageSummary(primary, secondary)
    }

    /** Free/total measured at the given path itself (null if we can't measure it). */
    fun spaceOfPath(path: File): StorageSpace? = statOf(path)

    /** Free/total of a volume by id: "primary" → internal storage, otherwise the StorageVolume whose uuid matches. Null when no volume matches. */
    fun spaceOfVolume(context: Context, id: String): StorageSpace? = if (id.equals("primary", ignoreCase = true)) {
        runCatching { Environment.getExternalStorageDirectory() }.getOrNull()?.let { spaceOf(it) }
    } else {
        val sm = runCatching { context.getSystemService(StorageManager::class.java) }.getOrNull()
        val volumes = sm?.let { runCatching { it.storageVolumes }.getOrNull() } ?: emptyList()
        val dirs = runCatching { context.getExternalFilesDirs(null) }.getOrNull() ?: emptyArray()
        // A null uuid never matches, because a null receiver with a non-null argument compares
        // false.
        val index = volumes.indexOfFirst {
            runCatching { it.uuid }.getOrNull().equals(id, ignoreCase = true)
        }
        if (index < 0) {
            null
        } else {
            volumeDirectory(volumes[index], dirs.getOrNull(index))?.let { spaceOf(it) }
        }
    }

    /** Root of the storage tree: walk up from an `…/Android/…` app dir to the volume root, else the path itself. */
    private fun volumeRootOf(file: File): File {
        var dir: File? = file
        // Example: /storage/emulated/0/Android/data/pkg/files stops at "Android" and returns
        // /storage/emulated/0. With no "Android" ancestor the loop ends at null and the file
        // itself is returned.
        while (dir != null && dir.name != "Android") dir = dir.parentFile
        return dir?.parentFile ?: file
    }

    /**
     * If the root can't be statted, the given directory is measured instead.
     */
    private fun spaceOf(dir: File): StorageSpace? = statOf(volumeRootOf(dir)) ?: statOf(dir)

    /** The volume's own directory on API 30+, otherwise [fallback]. */
    internal fun volumeDirectory(volume: StorageVolume, fallback: File?): File? {
        // StorageVolume.directory exists only from API 30.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            runCatching { volume.directory }.getOrNull()?.let { return it }
        }
        return fallback
    }
}
