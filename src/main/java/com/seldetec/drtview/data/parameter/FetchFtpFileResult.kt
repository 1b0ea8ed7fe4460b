package com.seldetec.drtview.data.parameter

import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/** Downloads [remotePath] into [tempDir]; progress is reported to [slow] only for parameter files. */
internal suspend fun ComponentMetadataDownloader.fetchFtpFileResult(
    remotePath: String,
    tempDir: File,
    parameterFile: Boolean,
    slow: SlowDownloadDetector,
    burstRequested: AtomicBoolean,
) =
    ftpManager.download(
        remotePath = remotePath,
        targetDir = tempDir,
        onProgress = if (parameterFile) SlowDownloadProgressFunction(slow) else null,
        onFirstByteReceived = { startReceive(burstRequested) },
    )

/** Marks the burst as requested and tells the receive policy that receiving has started. */
private fun ComponentMetadataDownloader.startReceive(burstRequested: AtomicBoolean) {
    // Called from onFirstByteReceived; the flag is set before the receive policy is notified, so
    // it already reads true when receiveStarted runs.
    burstRequested.set(true)
    receivePolicy.receiveStarted()
}
