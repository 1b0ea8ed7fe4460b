package com.selrevio.imagetransmission.contract.protocol.osd;

/**
 * Receives the flight data the OSD stream carries. Its callbacks come with app/osd/OsdProtocolParser.
 */
public interface IOSDInfoListener {
}
