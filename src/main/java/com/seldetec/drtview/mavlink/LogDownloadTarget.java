/*
 * Interface exposing a work file and a display name, plus commit and discard operations.
 */
package com.seldetec.drtview.mavlink;

import java.io.File;

public interface LogDownloadTarget {
    void commit();

    void discard();

    String getDisplayName();

    File getWorkFile();
}
