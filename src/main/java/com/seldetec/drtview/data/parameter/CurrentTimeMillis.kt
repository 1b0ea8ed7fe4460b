package com.seldetec.drtview.data.parameter

/** Clock used by [ComponentMetadataDownloader]: `System.currentTimeMillis()`. */
internal object CurrentTimeMillis : () -> Long {
    /**
     * Wall-clock epoch milliseconds; jumps if the device clock is changed.
     */
    override fun invoke(): Long = java.lang.System.currentTimeMillis()
}
