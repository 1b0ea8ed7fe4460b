/*
 * Filename filter whose mode selects a suffix check: mode 0 accepts names ending in ".breport",
 * and every other mode accepts names ending in ".mavlink".
 */
package app.telemetry2;

import app.search.StringMatcher;

import java.io.File;
import java.io.FilenameFilter;

public final class FileExtensionFilter implements FilenameFilter {

    public final int mode;

    public FileExtensionFilter(int i) {
        this.mode = i;
    }

    @Override
    public final boolean accept(File file, String str) {
        switch (mode) {
            case 0:
                return StringMatcher.endsWith(str, ".breport", false);
            case 1:
                return StringMatcher.endsWith(str, ".mavlink", false);
            default:
                return StringMatcher.endsWith(str, ".mavlink", false);
        }
    }
}
