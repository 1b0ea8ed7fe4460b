package app.telemetry2

import android.graphics.Bitmap
import android.view.PixelCopy
import java.io.File

/**
 * Receives the window copy BannerUtils.captureScreen asked for: on success the bitmap is written as
 * screenshots/screenshot_<timestampMs>.png under BannerUtils.snapshotFile (nothing is written while that
 * is unset). The bitmap is recycled whatever the result.
 */
class SnapshotCopyListener(private val timestampMs: Long, private val bitmap: Bitmap) : PixelCopy.OnPixelCopyFinishedListener {
    override fun onPixelCopyFinished(copyResult: Int) {
        try {
            val root = BannerUtils.snapshotFile
            if (copyResult == PixelCopy.SUCCESS && root != null) {
                val dir = File(root, "screenshots").apply { if (!exists()) mkdirs() }
                File(dir, "screenshot_$timestampMs.png").outputStream().use {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                }
            } else if (copyResult != PixelCopy.SUCCESS) {
                DebugLog.addEntry("WARN", "screen capture failed: $copyResult")
            }
        } catch (e: Exception) {
            DebugLog.addEntry("WARN", "screen capture not saved: ${e.message}")
        } finally {
            bitmap.recycle()
        }
    }
}
