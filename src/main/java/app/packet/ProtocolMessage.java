package app.packet;

/**
 * Fills an RC message as the decode-config request (command 72, a request that asks no ack).
 */
public final class ProtocolMessage {
    private ProtocolMessage() {
    }

    public static void fillDefaults(ProtocolPacket packet) {
        packet.channelConfig.needAck = false;
        packet.channelConfig.request = true;
        packet.channelConfig.transmissionMode = 0;
        packet.commandInfo.cmdId = 72;
        packet.payload = null;
    }
}
