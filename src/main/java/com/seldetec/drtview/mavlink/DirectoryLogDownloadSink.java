/*
 * Writes each downloaded log straight into a destination directory under a name that no existing
 * file there uses. open picks that name, and the returned target works on the final file directly.
 * As a result commit has nothing to do, and discard only deletes the file if it exists.
 */
package com.seldetec.drtview.mavlink;

import java.io.File;

public final class DirectoryLogDownloadSink implements LogDownloadSink {
    private final File destDir;

    public DirectoryLogDownloadSink(File destDir) { this.destDir = destDir; }

    @Override
    public LogDownloadTarget open(String fileName) {
        final File file = uniqueDestFile(fileName);
        return new LogDownloadTarget() {

            private final String displayName = file.getName();
            @Override
            public File getWorkFile() { return file; }
            @Override
            public String getDisplayName() { return displayName; }
            @Override public void discard() { if (file.exists()) file.delete(); }
            @Override
            public void commit() {}
        };
    }

    /**
     * A file in destDir whose name no existing file there uses, so an existing log is never
     * overwritten.
     */
    private File uniqueDestFile(String fileName) {
        // uniqueLogFileName receives an existence test that checks each candidate name against
        // destDir.
        return new File(destDir, LogDownloadSinkKt.uniqueLogFileName(
                fileName,
                name -> uniqueDestFileExists(this, (String) name)));
    }

    private static boolean uniqueDestFileExists(DirectoryLogDownloadSink self, String candidate) {
        return new File(self.destDir, candidate).exists(); }
}
