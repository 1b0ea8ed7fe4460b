// Stand-in for the MAVLink Java library (pymavlink mavgen Java output, renamed package): byte-at-a-time frame parser.
package com.IxbeNex;

import com.IxbeNex.Messages.MAVLinkPayload;

/**
 * Reads MAVLink v1 and v2 frames one byte at a time. A frame whose checksum (with its message's CRC_EXTRA) does not
 * match, or whose message id is unknown, is dropped. A signed v2 frame keeps its 13 signature bytes.
 */
public class Parser {
    private enum State { IDLE, LEN, INCOMPAT, COMPAT, SEQ, SYSID, COMPID, MSGID1, MSGID2, MSGID3, PAYLOAD, CRC1, CRC2, SIGNATURE }

    private State state = State.IDLE;
    private MAVLinkPacket m;
    private int crcLow;
    private int signatureAt;
    private boolean gotStx;

    /** True when the last byte given started a new frame. */
    public boolean gotStx() {
        return gotStx;
    }

    /** Feeds one byte (0..255); returns the packet that this byte completes, else null. */
    public MAVLinkPacket mavlink_parse_char(int c) {
        c &= 0xFF;
        gotStx = false;
        switch (state) {
            case IDLE:
                if (c == MAVLinkPacket.MAVLINK_STX_MAVLINK1 || c == MAVLinkPacket.MAVLINK_STX_MAVLINK2) {
                    m = new MAVLinkPacket(MAVLinkPayload.MAX_PAYLOAD_SIZE, c == MAVLinkPacket.MAVLINK_STX_MAVLINK2);
                    gotStx = true;
                    state = State.LEN;
                }
                break;
            case LEN:
                m.len = c;
                state = m.isMavlink2 ? State.INCOMPAT : State.SEQ;
                break;
            case INCOMPAT:
                m.incompatFlags = c;
                state = (c & ~MAVLinkPacket.MAVLINK_IFLAG_SIGNED) != 0 ? State.IDLE : State.COMPAT;
                break;
            case COMPAT:
                m.compatFlags = c;
                state = State.SEQ;
                break;
            case SEQ:
                m.seq = c;
                state = State.SYSID;
                break;
            case SYSID:
                m.sysid = c;
                state = State.COMPID;
                break;
            case COMPID:
                m.compid = c;
                state = State.MSGID1;
                break;
            case MSGID1:
                m.msgid = c;
                state = m.isMavlink2 ? State.MSGID2 : (m.len > 0 ? State.PAYLOAD : State.CRC1);
                break;
            case MSGID2:
                m.msgid |= c << 8;
                state = State.MSGID3;
                break;
            case MSGID3:
                m.msgid |= c << 16;
                state = m.len > 0 ? State.PAYLOAD : State.CRC1;
                break;
            case PAYLOAD:
                m.payload.add((byte) c);
                if (m.payload.size() == m.len) state = State.CRC1;
                break;
            case CRC1:
                crcLow = c;
                state = State.CRC2;
                break;
            case CRC2:
                m.crc = crcLow | (c << 8);
                if (MAVLinkPacket.crcExtraOf(m.msgid) < 0 || m.generateCRC(m.len) != m.crc) {
                    state = State.IDLE;
                    break;
                }
                if (m.isMavlink2 && (m.incompatFlags & MAVLinkPacket.MAVLINK_IFLAG_SIGNED) != 0) {
                    m.signature = new byte[MAVLinkPacket.MAVLINK_SIGNATURE_BLOCK_LEN];
                    signatureAt = 0;
                    state = State.SIGNATURE;
                    break;
                }
                state = State.IDLE;
                return m;
            case SIGNATURE:
                m.signature[signatureAt++] = (byte) c;
                if (signatureAt == MAVLinkPacket.MAVLINK_SIGNATURE_BLOCK_LEN) {
                    state = State.IDLE;
                    return m;
                }
                break;
        }
        return null;
    }
}
