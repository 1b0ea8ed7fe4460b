package com.selrevio.imagetransmission.decoder;

/**
 * Told the stream's encoding each time a parser sets its decoder up.
 */
public interface IDecodeConfigListener {
    void onDecodeFormat(DecodeFormat format);
}
