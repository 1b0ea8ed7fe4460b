/*
 * Single-method interface: open maps a log name to a LogDownloadTarget.
 */
package com.seldetec.drtview.mavlink;

public interface LogDownloadSink {
    LogDownloadTarget open(String name);
}
