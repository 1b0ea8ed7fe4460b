package com.seldetec.drtview.data.parameter

/** Forwards FTP download progress to the bound [SlowDownloadDetector]. */
internal class SlowDownloadProgressFunction(
    private val slow: SlowDownloadDetector,
) : (Float) -> Unit {
    override fun invoke(p1: Float) {
        // Progress is forwarded as given, with no scaling or clamping here.
        slow.onProgress(p1)
    }
}
