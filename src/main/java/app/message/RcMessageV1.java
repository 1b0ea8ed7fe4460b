package app.message;

/**
 * RC protocol v1 frame: 0x55 0x66, flags, payload length (LE, 2 bytes), seq (2), command, payload, then the
 * 16-bit sum of all bytes before it (LE).
 */
public final class RcMessageV1 extends RcMessage {
    @Override
    public byte[] toBytes() {
        int len = payload == null ? 0 : payload.length;
        byte[] f = new byte[len + 10];
        f[0] = 0x55;
        f[1] = 0x66;
        f[2] = (byte) channelConfig.flags();
        f[3] = (byte) len;
        f[4] = (byte) (len >>> 8);
        f[5] = (byte) commandInfo.seq;
        f[6] = (byte) (commandInfo.seq >>> 8);
        f[7] = (byte) commandInfo.cmdId;
        if (len > 0) System.arraycopy(payload, 0, f, 8, len);
        int sum = checksum16(f.length - 2, f);
        f[f.length - 2] = (byte) sum;
        f[f.length - 1] = (byte) (sum >>> 8);
        return f;
    }
}
