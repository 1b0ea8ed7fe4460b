/*
 * Returns base when the exists callback rejects it; otherwise it tries stem_1, stem_2 and so on,
 * keeping the extension after the counter. For log.bin with log.bin and log_1.bin taken, the
 * result is log_2.bin.
 */
package com.seldetec.drtview.mavlink;

import app.coroutines.flow.d_2;

import app.search.f_2;

public final class LogDownloadSinkKt {
    public static final String uniqueLogFileName(String base, d_2 exists) {
        if (!((Boolean) exists.invoke(base)).booleanValue()) {
            return base;
        }
        // Position of the last '.'
        int dotIndex = f_2.B(base, '.', 0, 6);
        String stem = dotIndex > 0 ? base.substring(0, dotIndex) : base;
        String extension = dotIndex > 0 ? base.substring(dotIndex) : "";
        int sequence = 1;
        while (((Boolean) exists.invoke(stem + "_" + sequence + extension)).booleanValue()) {
            sequence++;
        }
        return stem + "_" + sequence + extension;
    }
}
