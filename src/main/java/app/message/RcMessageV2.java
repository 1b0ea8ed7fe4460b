package app.message;

/**
 * RC protocol v2 frame: magic 0x5566AABB, flags, payload length (LE, 2 bytes), seq (2), command, CRC-32 of
 * bytes 0..9 (LE), payload, CRC-32 of all bytes before it (LE).
 */
public final class RcMessageV2 extends RcMessage {
    @Override
    public byte[] toBytes() {
        int len = payload == null ? 0 : payload.length;
        byte[] f = new byte[len + 18];
        f[0] = 0x55;
        f[1] = 0x66;
        f[2] = (byte) 0xAA;
        f[3] = (byte) 0xBB;
        f[4] = (byte) channelConfig.flags();
        f[5] = (byte) len;
        f[6] = (byte) (len >>> 8);
        f[7] = (byte) commandInfo.seq;
        f[8] = (byte) (commandInfo.seq >>> 8);
        f[9] = (byte) commandInfo.cmdId;
        putIntLE(f, 10, checksum32(10, f));
        if (len > 0) System.arraycopy(payload, 0, f, 14, len);
        putIntLE(f, f.length - 4, checksum32(f.length - 4, f));
        return f;
    }
}
