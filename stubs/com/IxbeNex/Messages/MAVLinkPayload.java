// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package): a message payload, little-endian.
package com.IxbeNex.Messages;

import java.nio.ByteBuffer;

/**
 * Payload bytes of one packet. Writes append; reads go from {@link #index}, the calling thread's own position, so
 * that one packet decoded on several threads at once reads all its bytes on each. Reads past the written bytes give
 * zero, which is how a MAVLink 2 payload with its trailing zeros cut off decodes.
 */
public class MAVLinkPayload {
    public static final int MAX_PAYLOAD_SIZE = 255;

    public final ByteBuffer payload;
    private final ThreadLocal<Integer> index = ThreadLocal.withInitial(() -> 0);

    public MAVLinkPayload(int payloadSize) {
        payload = ByteBuffer.allocate(Math.max(payloadSize, MAX_PAYLOAD_SIZE));
    }

    public MAVLinkPayload() {
        this(MAX_PAYLOAD_SIZE);
    }

    public ByteBuffer getData() {
        return payload;
    }

    public int size() {
        return payload.position();
    }

    public void add(byte c) {
        payload.put(c);
    }

    public void resetIndex() {
        index.set(0);
    }

    private long read(int bytes) {
        long value = 0;
        int start = index.get();
        for (int i = 0; i < bytes; i++) {
            int at = start + i;
            long b = at < payload.capacity() ? payload.get(at) & 0xFF : 0;
            value |= b << (8 * i);
        }
        index.set(start + bytes);
        return value;
    }

    private void write(long value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            payload.put((byte) (value >> (8 * i)));
        }
    }

    public byte getByte() { return (byte) read(1); }
    public short getUnsignedByte() { return (short) read(1); }
    public short getShort() { return (short) read(2); }
    public int getUnsignedShort() { return (int) read(2); }
    public int getInt() { return (int) read(4); }
    public long getUnsignedInt() { return read(4); }
    public long getLong() { return read(8); }
    public long getUnsignedLong() { return read(8); }
    public float getFloat() { return Float.intBitsToFloat((int) read(4)); }
    public double getDouble() { return Double.longBitsToDouble(read(8)); }

    public void putByte(byte data) { write(data, 1); }
    public void putShort(short data) { write(data, 2); }
    public void putInt(int data) { write(data, 4); }
    public void putLong(long data) { write(data, 8); }
    public void putFloat(float data) { write(Float.floatToIntBits(data), 4); }
    public void putDouble(double data) { write(Double.doubleToLongBits(data), 8); }

    public void putUnsignedByte(short data) {
        if (data < 0 || data > 0xFF) throw new IllegalArgumentException("Value is outside of the range of an unsigned byte: " + data);
        write(data, 1);
    }

    public void putUnsignedShort(int data) {
        if (data < 0 || data > 0xFFFF) throw new IllegalArgumentException("Value is outside of the range of an unsigned short: " + data);
        write(data, 2);
    }

    public void putUnsignedInt(long data) {
        if (data < 0 || data > 0xFFFFFFFFL) throw new IllegalArgumentException("Value is outside of the range of an unsigned int: " + data);
        write(data, 4);
    }

    public void putUnsignedLong(long data) {
        if (data < 0) throw new IllegalArgumentException("Value is outside of the range of an unsigned long: " + data);
        write(data, 8);
    }
}
