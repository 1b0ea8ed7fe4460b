package com.seldetec.drtview.data.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.util.LruCache
import android.util.Size
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap

object MediaThumbnails {

    /** Bound concurrent I/O + decode work. */
    private val decodeDispatcher = Dispatchers.IO.limitedParallelism(3)

    /** LRU byte cache of loaded thumbnails, keyed by URI string. Sized at an eighth of
     *  the heap, capped at 24 MB. */
    private val cache: LruCache<String, Bitmap> = run {
        // Example: a 256 MB heap gives 32 MB, which is capped to 24 MB.
        val maxBytes = (Runtime.getRuntime().maxMemory() / 8).toInt().coerceAtMost(24 * 1024 * 1024)
        object : LruCache<String, Bitmap>(maxBytes) {
            // Entries are weighed in bytes, so maxBytes is a byte budget and not an entry count.
            override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount
        }
    }

    /** Video durations probed during frame extraction, keyed by URI string. */
    private val durations = ConcurrentHashMap<String, Long>()

    suspend fun load(context: Context, entry: MediaEntry): MediaThumbnail {
        val key = entry.uri.toString()
        // Duration: from the live entry if MediaStore provided it, else from the probe cache.
        val duration = entry.durationMillis ?: durations[key]
        // A cache hit skips decoding, but a video's duration can still be null here.
        cache.get(key)?.let { return MediaThumbnail(it, duration) }

        return withContext(decodeDispatcher) {
            // Only the retriever yields a duration, so an unknown duration forces that path over
            // the system thumbnail.
            val thumb = if (entry.isVideo && duration == null) {
                // Probe frame and duration at once.
                readVideoFrameAndDuration(context, entry.uri)
            } else {
                MediaThumbnail(readThumbnailBitmap(context, entry), duration)
            }
            // Failed decodes are not cached, so the next call retries them.
            thumb.bitmap?.let { cache.put(key, it) }
            thumb.durationMillis?.let { durations[key] = it }
            thumb
        }
    }

    /**
     * Downsampled full-screen image for the photo detail view, capped at 2048 px on the
     * longest side; runs on the same `decodeDispatcher` as thumbnail work.
     */
    suspend fun loadFullImage(context: Context, uri: Uri): Bitmap? = withContext(decodeDispatcher) {
        decodeDownsampled(context, uri, maxSidePx = 2048)
    }

    private fun decodeDownsampled(context: Context, uri: Uri, maxSidePx: Int): Bitmap? = try {
        val bounds = android.graphics.BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // This first pass reads only dimensions and consumes the stream, so a second stream is
        // opened for the real decode.
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        val largestSide = maxOf(bounds.outWidth, bounds.outHeight)
        var sampleSize = 1
        // Powers of two: a 4000 px side with a 2048 cap gives 4000/2 = 2000, so the size is 2.
        // Failed bounds leave -1, so the size stays 1.
        while (largestSide / sampleSize > maxSidePx) sampleSize *= 2
        val options = android.graphics.BitmapFactory.Options().apply { inSampleSize = sampleSize }
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
    } catch (_: Exception) {
        null
    }

    private fun readThumbnailBitmap(context: Context, entry: MediaEntry): Bitmap? {
        // System thumbnail first on API 29+; otherwise a video frame or a downsampled decode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            runCatching {
                context.contentResolver.loadThumbnail(entry.uri, Size(320, 320), null)
            }.getOrNull()?.let { return it }
        }
        return if (entry.isVideo) {
            // The probed duration is dropped on this path.
            readVideoFrameAndDuration(context, entry.uri).bitmap
        } else {
            decodeDownsampled(context, entry.uri, maxSidePx = 320)
        }
    }

    private fun readVideoFrameAndDuration(context: Context, uri: Uri): MediaThumbnail {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(context, uri)
            val duration = retriever
                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                ?.toLongOrNull()
            val frame = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                MediaRetrievalHelper.scaledThumbnail(retriever)
            } else {
                retriever.getFrameAtTime(0L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
            }
            MediaThumbnail(frame, duration)
        } catch (_: Exception) {
            MediaThumbnail(null, null)
        } finally {
            // The retriever is always released, even after a failure, and errors from release are
            // ignored.
            runCatching { retriever.release() }
        }
    }
}
