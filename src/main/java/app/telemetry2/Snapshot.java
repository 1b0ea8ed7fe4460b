/*
 * Pairs encoded image bytes with their millisecond timestamp, keeping the array as given.
 */
package app.telemetry2;

public final class Snapshot {

    public final byte[] data;
    public final long timestampMs;

    public Snapshot(byte[] bArr, long j) {
        this.data = bArr;
        this.timestampMs = j;
    }
}
