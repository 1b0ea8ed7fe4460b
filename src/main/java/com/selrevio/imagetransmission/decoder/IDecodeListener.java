package com.selrevio.imagetransmission.decoder;

/**
 * Told by a decoder that it can't decode; type 0 with reason 1 means the hardware codec can't be made.
 */
public interface IDecodeListener {
    void onDecodeFailed(int type, int reason);
}
