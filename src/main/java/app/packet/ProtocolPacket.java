package app.packet;

/**
 * The name the RC link uses for an RC protocol message.
 */
public abstract class ProtocolPacket extends packet.RcProtocolMessage {
}
