/*
 * Adapts several file predicates to java.io.FileFilter so that one class can be passed to
 * File.listFiles, with an index fixed at construction choosing the predicate. Index 0 is decided
 * here; indices 1 to 5 and any other value delegate to LegacyTlogConverter or TelemetryLogger.
 */
package com.seldetec.drtview.mavlink.ftp;

import com.seldetec.drtview.mavlink.protocol.LegacyTlogConverter;
import com.seldetec.drtview.mavlink.protocol.TelemetryLogger;

import java.io.File;
import java.io.FileFilter;

public final class LogFileFilter implements FileFilter {
    public final int filterIndex;

    public LogFileFilter(int i) {
        this.filterIndex = i;
    }

    @Override
    public final boolean accept(File file) {
        
        // The default label comes first, but Java still matches 0 to 5 by value, so only other
        // indices reach acceptsAnyLogFile.
        switch (this.filterIndex) {
            default:
                return TelemetryLogger.acceptsAnyLogFile(file);
            // The suffix test is case-sensitive, so a name ending in .JSON is rejected, and
            // directories are rejected whatever their name.
            case 0:
                // The filter LegacyParamCacheCleaner.sweep lists the cache directory with.
                return file.isFile() && file.getName().endsWith(".json");
            case 1:
                return LegacyTlogConverter.isLegacyTlogFile(file);
            case 2:
                return TelemetryLogger.getResponse(file);
            case 3:
                return TelemetryLogger.response(file);
            case 4:
                return TelemetryLogger.acceptsLogFile(file);
            case 5:
                return TelemetryLogger.getData2(file);
        }
    }
}
