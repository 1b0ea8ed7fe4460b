/*
 * Implements the remote-control frame layouts for BaseRCWrapper, chosen by version: 0 selects the
 * short layout (two-byte header id, 10 fixed bytes, 16-bit checksum) and every other value the
 * long layout (four-byte id, 18 fixed bytes, 32-bit header and frame checksums). The overrides
 * read the header id, length field and flag bits, size frames, validate checksums and locate the
 * next header when bytes must be resynced. Only version 1 also starts a heartbeat.
 */
package app.protocol;

import app.channel.ChannelConfig;
import app.message.ProtocolMessage;
import app.message.RcMessage;
import app.message.RcMessageV1;
import app.message.RcMessageV2;
import com.selrevio.imagetransmission.contract.parser.BaseParser;
import com.selrevio.imagetransmission.contract.wrapper.BaseRCWrapper;
import com.selrevio.imagetransmission.log.Logcat;
import media.ui.PortStream;

import java.util.Arrays;

public final class RcWrapperImpl extends BaseRCWrapper {
    /**
     * Fixed at construction; every layout method switches on it, with 0 the short layout and any
     * other value the long one.
     */
    public final int version;

    public RcWrapperImpl(BaseParser parser, PortStream outputStream, int version) {
        // The base starts no loop without a stream: they start here, once version is set, so
        // no loop frames or parses with the version-0 layout.
        super(parser, null);
        this.version = version;
        // The base was given null, so the stream is assigned here before the loops are created.
        output = outputStream;
        if (outputStream != null) {
            readTask = new LoopTask(this, 0);
            executor.execute(readTask);
            processTask = new LoopTask(this, 2);
            executor.execute(processTask);
            writeTask = new LoopTask(this, 1);
            executor.execute(writeTask);
        }
        // Only version 1 starts the heartbeat with interval 500; version 0 and any other value
        // return without one.
        switch (version) {
            case 1:
                break;
            default:
                return;
        }
        startHeartbeat(500);
    }

    @Override
    public final ProtocolMessage createPacket() {
        switch (version) {
            // Version 0 builds the short-layout message; any other version, including 1, builds
            // the long-layout one.
            case 0: {
                RcMessage packet = new RcMessageV1();
                packet.channelConfig = new ChannelConfig(1);
                return packet;
            }
            default: {
                RcMessage packet = new RcMessageV2();
                packet.channelConfig = new ChannelConfig(2);
                return packet;
            }
        }
    }

    @Override
    public final boolean isAckPackage(byte[] data) {
        switch (version) {
            case 0:
                if (data != null && data.length >= 10) {
                    // Bit 1 of the flag byte marks an ack, so a flag byte of 2 or 3 gives true;
                    // null or inputs shorter than the fixed overhead give false.
                    return (data[2] >>> 1 & 1) == 1;
                }
                return false;
            default:
                if (data != null && data.length >= 18) {
                    return (data[4] >>> 1 & 1) == 1;
                }
                return false;
        }
    }

    @Override
    public final byte[] alignToHeader(byte[] data) {
        switch (version) {
            case 0:
                // Returns the bytes through the length field: id at 0-1 and length at 3-4 for
                // version 0, id at 0-3 and length at 5-6 otherwise. copyOfRange pads a shorter
                // array with zeros.
                return Arrays.copyOfRange(data, 0, 5);
            default:
                return Arrays.copyOfRange(data, 0, 7);
        }
    }

    @Override
    public final byte[] resyncBytes(byte[] data) {
        switch (version) {
            case 0: {
                // The copy runs from the found header offset to the end, dropping leading bytes;
                // null means no header was found.
                int head = findV1Head(data);
                return head != -1 ? Arrays.copyOfRange(data, head, data.length - head + head) : null;
            }
            default: {
                int head = findV2Head(data);
                return head != -1 ? Arrays.copyOfRange(data, head, data.length - head + head) : null;
            }
        }
    }

    @Override
    public final int expectedHeaderId() {
        switch (version) {
            case 0:
                // Compared with readHeaderId, which reads the first two or four bytes big-endian.
                return 21862;
            default:
                return 1432791739;
        }
    }

    @Override
    public final int minHeaderLength() {
        switch (version) {
            case 0:
                // Fixed overhead of a frame, the same amount computeFrameLength adds to the
                // payload length.
                return 10;
            default:
                return 18;
        }
    }

    @Override
    public final boolean needsAck(byte[] data) {
        switch (version) {
            case 0:
                if (data != null && data.length >= 10) {
                    // Bit 0 of the same flag byte requests an ack, so a flag byte of 1 or 3 gives
                    // true.
                    return (data[2] & 1) == 1;
                }
                return false;
            default:
                if (data != null && data.length >= 18) {
                    return (data[4] & 1) == 1;
                }
                return false;
        }
    }

    @Override
    public final int computeFrameLength(int payloadLength) {
        switch (version) {
            case 0:
                // Example: a length field of 272 gives a 282-byte frame in version 0 and 290 bytes
                // otherwise.
                return payloadLength + 10;
            default:
                return payloadLength + 18;
        }
    }

    @Override
    public final int readHeaderId(byte[] data) {
        switch (version) {
            case 0:
                // Big-endian; each byte is masked after shifting so sign extension of negative
                // bytes does not spill into higher bits.
                return (data[0] << 8 & 65280) | (data[1] & 255);
            default:
                return (data[0] << 24 & -16777216) | (data[1] << 16 & 16711680) | (data[2] << 8 & 65280) | (data[3] & 255);
        }
    }

    @Override
    public final int readLengthField(byte[] data) {
        switch (version) {
            case 0:
                // Little-endian, unlike the header id: bytes 16 then 1 give 16 + 1*256 = 272.
                return (data[3] & 255) | (data[4] << 8 & 65280);
            default:
                return (data[5] & 255) | (data[6] << 8 & 65280);
        }
    }

    @Override
    public final boolean isChecksumValid(byte[] data) {
        switch (version) {
            case 0: {
                // The last two bytes hold a little-endian checksum over everything before them.
                byte[] crcBytes = Arrays.copyOfRange(data, data.length - 2, data.length);
                int fromProtocol = (crcBytes[0] & 255) | (crcBytes[1] << 8 & 65280);
                int calculated = ProtocolMessage.checksum16(data.length - 2, data);
                if (fromProtocol != calculated) {
                    Logcat.e("RCProtocol", "dataEntry from protocol not equal: " + fromProtocol + ", calculate value: " + calculated + ", buffer: ");
                    return false;
                }
                return true;
            }
            default: {
                // The long layout checks twice: bytes 10-13 hold a little-endian checksum of bytes
                // 0-9, then the last four bytes hold one over all preceding bytes. A header
                // mismatch returns false before the full checksum is computed.
                byte[] headBytes = Arrays.copyOfRange(data, 0, 10);
                int calculated = ProtocolMessage.checksum32(headBytes.length, headBytes);
                int fromProtocol = (data[10] & 255) | (data[11] << 8 & 65280) | (data[12] << 16 & 16711680) | (data[13] << 24 & -16777216);
                if (calculated != fromProtocol) {
                    Logcat.e("RCProtocolV2", "head check sum(" + fromProtocol + ") not equals to calculated(" + calculated + ")");
                    return false;
                }
                byte[] crcBytes = Arrays.copyOfRange(data, data.length - 4, data.length);
                int crcField = (crcBytes[0] & 255) | (crcBytes[1] << 8 & 65280) | (crcBytes[2] << 16 & 16711680) | (crcBytes[3] << 24 & -16777216);
                int calculatedFull = ProtocolMessage.checksum32(data.length - 4, data);
                if (crcField != calculatedFull) {
                    Logcat.e("RCProtocolV2", "dataEntry from protocol not equal: " + crcField + ", calculate value: " + calculatedFull + ", buffer: ");
                    return false;
                }
                return true;
            }
        }
    }

    @Override
    public final byte[] skipCurrentPackage(byte[] data) {
        switch (version) {
            case 0:
                if (data == null || data.length == 0) {
                    return null;
                }
                // Drops the first two bytes, the header id when data starts at a frame, so the
                // search cannot match that same header; the result is the rest from the next
                // header, or null if none.
                byte[] body = Arrays.copyOfRange(data, 2, data.length);
                int head = findV1Head(body);
                Logcat.e("RCWrapper", "invalid protocol from full data, throw head and find index: " + head);
                return head == -1 ? null : Arrays.copyOfRange(body, head, body.length - head + head);
            default:
                if (data == null || data.length == 0) {
                    return null;
                }
                // Same for the long layout, dropping the first four bytes.
                byte[] body2 = Arrays.copyOfRange(data, 4, data.length);
                int head2 = findV2Head(body2);
                Logcat.e("RCWrapperV2", "invalid protocol from full data, throw head and find index: " + head2);
                return head2 == -1 ? null : Arrays.copyOfRange(body2, head2, body2.length - head2 + head2);
        }
    }

    public static int findV1Head(byte[] data) {
        if (data == null) {
            return -1;
        }
        int end = data.length;
        // Every offset is checked, up to and including the last two bytes. It returns the
        // first match, or -1, including for null.
        for (int i = 0; i <= end - 2; i++) {
            // Arrays shorter than two bytes never enter the loop, so they return -1.
            if ((data[i] << 8 & 65280 | data[i + 1] & 255) == 21862) {
                return i;
            }
        }
        return -1;
    }

    public static int findV2Head(byte[] data) {
        if (data == null) {
            return -1;
        }
        int end = data.length;
        // Every offset is checked, up to and including the last four bytes.
        for (int i = 0; i <= end - 4; i++) {
            // Matches four bytes big-endian, as readHeaderId does; arrays shorter than four bytes
            // return -1.
            if ((data[i] << 24 & -16777216 | data[i + 1] << 16 & 16711680 | data[i + 2] << 8 & 65280 | data[i + 3] & 255) == 1432791739) {
                return i;
            }
        }
        return -1;
    }
}
