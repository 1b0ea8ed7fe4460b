package app.message;

/**
 * An RC protocol message; V1 and V2 are its two frame layouts.
 */
public abstract class RcMessage extends app.packet.ProtocolPacket {
}
