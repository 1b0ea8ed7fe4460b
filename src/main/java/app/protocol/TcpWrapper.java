/*
 * Frames a binary command protocol for BaseRCWrapper. Each send method fills a packet from
 * pollReceived with ack flags, payload length, command code and payload, then enqueues it. The
 * overrides expose the frame layout to the base class: a 20-byte minimum header starting with a
 * fixed big-endian id, a flags byte at offset 4 and a little-endian payload length at offsets 5 to
 * 8. They also give a header checksum at 12 to 15 and a frame checksum in the last four bytes.
 * findMagicOffset lets skipCurrentPackage and resyncBytes realign on the next id after bad or
 * misaligned data.
 */
package app.protocol;

import com.selrevio.imagetransmission.contract.parser.BaseParser;
import com.selrevio.imagetransmission.contract.wrapper.BaseRCWrapper;
import com.selrevio.imagetransmission.log.Logcat;

import app.playback.PlayerUtils;
import command.CommandInfo;
import tcp.ChannelConfig;
import tcp.TcpPacket;
import base.BasePacket;
import media.stream.StreamParameters;
import media.ui.PortStream;

import java.util.Arrays;
import java.util.Calendar;

public final class TcpWrapper extends BaseRCWrapper {
    public TcpWrapper(BaseParser parser, PortStream port) {
        super(parser, port);
    }

    public volatile boolean pending;

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    /**
     * startRecord and stopRecord both go through setRecording, which sends a one-byte payload of 1
     * or 0.
     */
    public void startRecord() {
        setRecording(true);
    }

    public void stopRecord() {
        setRecording(false);
    }

    // Scans every offset for the protocol's magic header value
    public static int findMagicOffset(byte[] data) {
        if (data != null) {
            int length = data.length;
            // Reads four bytes at each offset as a big-endian int and returns the first offset
            // that matches. The bound length - 4 keeps i + 3 in range, so fewer than four bytes,
            // like null, yields -1. The masks undo sign extension of negative bytes.
            for (int i = 0; i <= length - 4; i++) {
                int magic = ((data[i] << 24) & ~0xFFFFFF) | ((data[i + 1] << 16) & 0xFF0000) | ((data[i + 2] << 8) & 0xFF00) |
                        (data[i + 3] & 0xFF);
                if (magic == 1432791739) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public final BasePacket createPacket() {
        return new TcpPacket();
    }

    public void sendPrepared() {
        // Unlike the other senders, the packet's fields are filled by TcpPacket.prepare rather
        // than here.
        TcpPacket packet = (TcpPacket) pollReceived();
        TcpPacket.prepare(packet);
        super.enqueue(packet);
    }

    public void requestCameraWorkMode() {
        Logcat.d("TcpWrapper", "requestCameraWorkMode");
        // Each sender follows the same steps: take a packet from pollReceived, set the ack flags,
        // the payload length, the command code and the payload, then enqueue it. dataLength must
        // match the payload size, here 0 for a null payload.
        TcpPacket packet = (TcpPacket) pollReceived();
        ChannelConfig config = packet.config;
        config.needAck = false;
        config.isAck = true;
        config.dataLength = 0;
        packet.config = config;
        CommandInfo info = packet.info;
        info.command = 146;
        packet.info = info;
        packet.payload = null;
        super.enqueue(packet);
    }

    public void setCameraWorkMode(int workMode) {
        Logcat.d("TcpWrapper", PlayerUtils.concatIntString(workMode, "setCameraWorkMode, main: 0, sub: "), new Exception(
         "workMode"));

        TcpPacket packet = (TcpPacket) pollReceived();
        ChannelConfig config = packet.config;
        config.needAck = false;
        config.isAck = true;
        config.dataLength = 2;
        packet.config = config;
        CommandInfo info = packet.info;
        info.command = 147;
        packet.info = info;
        // Two-byte payload of a zero byte, then the low byte of workMode, matching dataLength 2.
        packet.payload = new byte[]{0, (byte) (workMode & 0xFF)};
        super.enqueue(packet);
    }

    public void sendDateTime() {
        Calendar c2 = Calendar.getInstance();
        int year = c2.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to send months 1 to 12.
        int month = c2.get(Calendar.MONTH) + 1;
        int date = c2.get(Calendar.DATE);
        int hour = c2.get(Calendar.HOUR_OF_DAY);
        int minute = c2.get(Calendar.MINUTE);
        int second = c2.get(Calendar.SECOND);

        TcpPacket packet = (TcpPacket) pollReceived();
        ChannelConfig config = packet.config;
        // The only sender here that asks for an acknowledgement: needAck true and isAck false,
        // where every other sender uses the reverse.
        config.needAck = true;
        config.isAck = false;
        config.dataLength = 7;
        packet.config = config;
        CommandInfo info = packet.info;
        info.command = 145;
        packet.info = info;
        // Seven bytes: the year in two bytes, low byte first, then month, day, hour, minute and
        // second one byte each, all taken in the device's default time zone.
        packet.payload = new byte[]{(byte) (year & 0xFF),
                (byte) ((year >>> 8) & 0xFF),
                (byte) (month & 0xFF),
                (byte) (date & 0xFF),
                (byte) (hour & 0xFF),
                (byte) (minute & 0xFF),
                (byte) (second & 0xFF)};
        super.enqueue(packet);
    }

    public void sendSync() {
        TcpPacket packet = (TcpPacket) pollReceived();
        ChannelConfig config = packet.config;
        config.needAck = false;
        config.isAck = true;
        config.dataLength = 0;
        packet.config = config;
        CommandInfo info = packet.info;
        info.command = 133;
        packet.info = info;
        packet.payload = null;
        super.enqueue(packet);
    }

    public void sendReset() {
        TcpPacket packet = (TcpPacket) pollReceived();
        ChannelConfig config = packet.config;
        config.needAck = false;
        config.isAck = true;
        config.dataLength = 0;
        packet.config = config;
        CommandInfo info = packet.info;
        info.command = 192;
        packet.info = info;
        packet.payload = null;
        super.enqueue(packet);
    }

    public void sendConfig(StreamParameters params, int width, int height) {
        int src = params.streamType;
        int dst = params.encodeType;
        int bitrate = params.videoBitrate;
        int fps = params.videoFrameRate;
        TcpPacket packet = (TcpPacket) pollReceived();
        ChannelConfig config = packet.config;
        config.needAck = false;
        config.isAck = true;
        config.dataLength = 10;
        packet.config = config;
        CommandInfo info = packet.info;
        info.command = 132;
        packet.info = info;
        // Ten bytes: stream type and encode type one byte each, then width, height, bitrate and
        // frame rate as 16-bit little-endian values, so only their low 16 bits are sent. A width
        // of 1920 goes out as 0x80, 0x07.
        packet.payload = new byte[]{(byte) src,
                (byte) (dst & 0xFF),
                (byte) (width & 0xFF),
                (byte) ((width >>> 8) & 0xFF),
                (byte) (height & 0xFF),
                (byte) ((height >>> 8) & 0xFF),
                (byte) (bitrate & 0xFF),
                (byte) ((bitrate >>> 8) & 0xFF),
                (byte) (fps & 0xFF),
                (byte) ((fps >>> 8) & 0xFF)};

        super.enqueue(packet);
    }

    public void sendSetup() {
        TcpPacket packet = (TcpPacket) pollReceived();
        ChannelConfig config = packet.config;
        config.needAck = false;
        config.isAck = true;
        config.dataLength = 0;
        packet.config = config;
        CommandInfo info = packet.info;
        info.command = 180;
        packet.info = info;
        packet.payload = null;
        super.enqueue(packet);
    }

    public void sendFormat() {
        TcpPacket packet = (TcpPacket) pollReceived();
        ChannelConfig config = packet.config;
        config.needAck = false;
        config.isAck = true;
        config.dataLength = 0;
        packet.config = config;
        CommandInfo info = packet.info;
        info.command = 148;
        packet.info = info;
        packet.payload = null;
        super.enqueue(packet);
    }

    public void sendContinue(int mode) {
        TcpPacket packet = (TcpPacket) pollReceived();
        ChannelConfig config = packet.config;
        config.needAck = false;
        config.isAck = true;
        config.dataLength = 1;
        packet.config = config;
        CommandInfo info = packet.info;
        info.command = 131;
        packet.info = info;
        // Only the low byte of mode is sent, matching dataLength 1.
        packet.payload = new byte[]{(byte) (mode & 0xFF)};
        super.enqueue(packet);
    }

    public void sendStop() {
        TcpPacket packet = (TcpPacket) pollReceived();
        ChannelConfig config = packet.config;
        config.needAck = false;
        config.isAck = true;
        config.dataLength = 0;
        packet.config = config;
        CommandInfo info = packet.info;
        info.command = 160;
        packet.info = info;
        packet.payload = null;
        super.enqueue(packet);
    }

    public void setRecording(boolean isStart) {
        TcpPacket packet = (TcpPacket) pollReceived();
        ChannelConfig config = packet.config;
        config.needAck = false;
        config.isAck = true;
        config.dataLength = 1;
        packet.config = config;
        CommandInfo info = packet.info;
        info.command = 144;
        packet.info = info;
        packet.payload = new byte[]{(byte) (isStart ? 1 : 0)};
        super.enqueue(packet);
    }

    public void sendQuery() {
        TcpPacket packet = (TcpPacket) pollReceived();
        ChannelConfig config = packet.config;
        config.needAck = false;
        config.isAck = true;
        config.dataLength = 0;
        packet.config = config;
        CommandInfo info = packet.info;
        info.command = 157;
        packet.info = info;
        packet.payload = null;
        super.enqueue(packet);
    }

    @Override
    public final boolean needsAck(byte[] data) {
        if (data != null && data.length >= 20) {
            // Bit 0 of the flags byte at offset 4; anything shorter than the 20-byte header counts
            // as not needing an ack.
            return (data[4] & 0xFF & 1) == 1;
        }
        return false;
    }

    @Override
    public final boolean isAckPackage(byte[] data) {
        if (data != null && data.length >= 20) {
            // Bit 1 of the same flags byte: flags 0x02 marks an ack, and 0x03 marks both an ack
            // and an ack request.
            return ((data[4] & 0xFF) >>> 1 & 1) == 1;
        }
        return false;
    }

    @Override
    public final int expectedHeaderId() {
        // The id readHeaderId results are compared against; findMagicOffset searches for the same
        // value.
        return 1432791739;
    }

    @Override
    public final int minHeaderLength() {
        return 20;
    }

    @Override
    public final int readHeaderId(byte[] data) {
        // Big-endian read of bytes 0 to 3, assembled the same way as in findMagicOffset; data must
        // hold at least four bytes.
        return ((data[0] << 24) & ~0xFFFFFF) | ((data[1] << 16) & 0xFF0000) | ((data[2] << 8) & 0xFF00) |
                (data[3] & 0xFF);
    }

    @Override
    public final int readLengthField(byte[] data) {
        // Little-endian payload length in bytes 5 to 8: bytes 0x07, 0x00, 0x00, 0x00 give 7.
        return (data[5] & 0xFF) | ((data[6] & 0xFF) << 8 & 0xFF00) | ((data[7] & 0xFF) << 16 & 0xFF0000) |
                ((data[8] & 0xFF) << 24 & ~0xFFFFFF);
    }

    @Override
    public final int computeFrameLength(int payloadLength) {
        // Adds the fixed 20 bytes to the payload length, so a 7-byte payload makes a 27-byte
        // frame.
        return payloadLength + 20;
    }

    @Override
    public final byte[] alignToHeader(byte[] data) {
        // Returns bytes 0 to 8, the span holding the id, the flags byte and the length field.
        return Arrays.copyOfRange(data, 0, 9);
    }

    @Override
    public final byte[] skipCurrentPackage(byte[] data) {
        if (data != null && data.length != 0) {
            // Drops the first four bytes so the search cannot stop at the current frame's own id.
            // It then keeps everything from the next id onward; the index is relative to filtered,
            // and the end bound reduces to filtered.length. Null, empty input or no further id
            // gives null.
            byte[] filtered = Arrays.copyOfRange(data, 4, data.length);
            int index = findMagicOffset(filtered);
            Logcat.e("TcpWrapper", "invalid protocol from full data, throw head and find index: " + index);
            if (index != -1) {
                return Arrays.copyOfRange(filtered, index, filtered.length - index + index);
            }
        }
        return null;
    }

    @Override
    public final byte[] resyncBytes(byte[] data) {
        // Same search without skipping, so data already starting with the id comes back whole;
        // null when no id is present.
        int index = findMagicOffset(data);
        if (index != -1) {
            return Arrays.copyOfRange(data, index, data.length - index + index);
        }
        return null;
    }

    // Header checksum covers the first 12 bytes and sits little-endian in bytes 12..15;
    // the frame checksum is stored in the last 4 bytes
    @Override
    public final boolean isChecksumValid(byte[] data) {
        byte[] headerSlice = Arrays.copyOfRange(data, 0, 12);
        int computedHeaderChecksum = BasePacket.computeChecksum(headerSlice.length, headerSlice);

        int receivedHeaderChecksum = ((data[15] << 24) & ~0xFFFFFF) | ((data[14] << 16) & 0xFF0000) | ((data[13] << 8) &
         0xFF00) | (data[12] & 0xFF);
        if (computedHeaderChecksum != receivedHeaderChecksum) {
            Logcat.e("RCProtocolV2", PlayerUtils.concatMixed("head check sum(", receivedHeaderChecksum, ") not equals to calculated(",
                    computedHeaderChecksum, ")"));
            return false;
        } else {
            // The header checksum is checked first, so a header mismatch returns false without
            // computing the frame sum. The frame sum covers every byte but the last four; a
            // 27-byte frame is summed over 23 bytes.
            byte[] checksumSlice = Arrays.copyOfRange(data, data.length - 4, data.length);
            int receivedPayloadChecksum = ((checksumSlice[3] << 24) & ~0xFFFFFF) | ((checksumSlice[2] << 16) & 0xFF0000) | (
             (checksumSlice[1] << 8) & 0xFF00) | (checksumSlice[0] & 0xFF);
            int computedPayloadChecksum = BasePacket.computeChecksum(data.length - 4, data);
            if (receivedPayloadChecksum == computedPayloadChecksum) {
                return true;
            }

            Logcat.e("RCProtocolV2", PlayerUtils.concatMixed("dataEntry from protocol not equal: ", receivedPayloadChecksum,
                    ", calculate value: ", computedPayloadChecksum, ", buffer: "));
            return false;
        }
    }
}
