package packet;

/**
 * An RC protocol message as the RC wrapper makes it.
 */
public abstract class RcProtocolMessage extends ProtocolMessage {
}
