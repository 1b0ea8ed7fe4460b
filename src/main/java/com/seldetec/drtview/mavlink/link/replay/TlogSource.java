/*
 * Declares a closeable byte source with a size, a movable read position, and single-byte and bulk
 * reads.
 */
package com.seldetec.drtview.mavlink.link.replay;

import java.io.Closeable;

public interface TlogSource extends Closeable {
    long getSize();

    long getPosition();

    boolean atEnd();

    boolean seek(long position);

    int readByte();

    byte[] read(int count);
}
