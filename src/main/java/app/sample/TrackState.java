/*
 * Mutable per-track state: one reusable BoxReader, per-sample arrays, and fields describing the
 * current sample.
 */
package app.sample;

import app.playback.BoxReader;

public final class TrackState {

    public final BoxReader scratch = new BoxReader();
    public boolean encrypted;
    public boolean available;

    /**
     * These arrays start zero-length rather than null, so reading their length works before any
     * samples are stored.
     */
    public long[] timestamps = new long[0];
    public int[] sizes = new int[0];
    public int[] indices = new int[0];
    public long[] offsets = new long[0];
    public boolean[] syncFlags = new boolean[0];
    public boolean[] encryptedFlags = new boolean[0];

    public int bufferOffset;
    public int sampleSize;
    public long pts;
    public long duration;
    public long dts;
    public Bounds region;
    public boolean keyframe;
    public InFlightFrame chunkData;
}
