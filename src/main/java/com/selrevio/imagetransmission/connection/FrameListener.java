package com.selrevio.imagetransmission.connection;

/**
 * Receives each compressed video frame the SDK reassembles.
 */
public interface FrameListener {
    void onFrame(byte[] frame);
}
