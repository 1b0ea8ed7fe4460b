package tcp;

import command.CommandInfo;

/**
 * A frame on the camera's TCP control link: magic 0x5566AABB, flags, payload length (LE, 4 bytes), seq (2),
 * command, CRC-32 of bytes 0..11 (LE), payload, CRC-32 of all bytes before it (LE).
 */
public final class TcpPacket extends base.BasePacket {
    public ChannelConfig config = new ChannelConfig();
    public CommandInfo info = new CommandInfo();

    /** Makes the packet the periodic record-status query (command 128) the heartbeat sends. */
    public static void prepare(TcpPacket packet) {
        packet.config.needAck = false;
        packet.config.isAck = false;
        packet.config.dataLength = 0;
        packet.info.command = 128;
        packet.payload = null;
    }

    @Override
    public void prepareAck() {
        config.needAck = false;
        config.isAck = true;
        payload = null;
    }

    @Override
    public byte[] toBytes() {
        int len = payload == null ? 0 : payload.length;
        byte[] f = new byte[len + 20];
        f[0] = 0x55;
        f[1] = 0x66;
        f[2] = (byte) 0xAA;
        f[3] = (byte) 0xBB;
        f[4] = (byte) config.flags();
        putIntLE(f, 5, len);
        f[9] = (byte) info.seq;
        f[10] = (byte) (info.seq >>> 8);
        f[11] = (byte) info.command;
        putIntLE(f, 12, checksum32(12, f));
        if (len > 0) System.arraycopy(payload, 0, f, 16, len);
        putIntLE(f, f.length - 4, checksum32(f.length - 4, f));
        return f;
    }
}
