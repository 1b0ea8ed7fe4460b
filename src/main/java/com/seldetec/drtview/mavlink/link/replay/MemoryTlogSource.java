/*
 * Serves a TlogSource from a byte array held in memory. A single int cursor is moved by seek,
 * readByte, read and close, and getPosition and atEnd report it.
 */
package com.seldetec.drtview.mavlink.link.replay;

import qa.ByteArrays;

public final class MemoryTlogSource implements TlogSource {
    public static final int $stable = 8;
    private final byte[] bytes;
    private int pos;

    public MemoryTlogSource(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public long getSize() {
        return this.bytes.length;
    }

    @Override
    public long getPosition() {
        return this.pos;
    }

    @Override
    public boolean atEnd() {
        return this.pos >= this.bytes.length;
    }

    @Override
    public boolean seek(long offset) {
        if (offset < 0) {
            return false;
        }
        // Offsets past the end clamp to the array length, so seeking to 500 on 100 bytes leaves
        // the cursor at 100 and atEnd true.
        this.pos = (int) Math.min(offset, (long) this.bytes.length);
        return true;
    }

    @Override
    public int readByte() {
        if (this.pos >= this.bytes.length) {
            return -1;
        }
        byte b = this.bytes[this.pos];
        this.pos++;
        // Masking turns signed bytes into 0 to 255, so -1 can only mean the end has been reached.
        return b & 255;
    }

    @Override
    public byte[] read(int byteCount) {
        if (byteCount <= 0) {
            return new byte[0];
        }
        // A request larger than what remains returns only the rest: asking for 10 with 4 bytes
        // left returns 4 and moves the cursor to the end.
        int n = Math.min(byteCount, this.bytes.length - this.pos);
        if (n <= 0) {
            return new byte[0];
        }
        byte[] result = ByteArrays.copyRange(this.pos, this.pos + n, this.bytes);
        this.pos += n;
        return result;
    }

    @Override
    public void close() {
        // Closing only moves the cursor to the end, so later reads return -1 or empty arrays.
        this.pos = this.bytes.length;
    }
}
