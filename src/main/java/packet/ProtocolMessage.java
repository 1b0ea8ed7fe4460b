/*
 * Keeps an RC message's channel flags and command info, and can turn the message into its
 * acknowledgement.
 */
package packet;

import channel.ChannelConfig;
import command.CommandInfo;

/**
 * An RC protocol message: flags, command and payload.
 */
public abstract class ProtocolMessage extends base.BasePacket {
    public ChannelConfig channelConfig = new ChannelConfig(2);
    public CommandInfo commandInfo = new CommandInfo();

    /**
     * An acknowledgement asks for no acknowledgement back and carries no payload.
     */
    @Override
    public void prepareAck() {
        channelConfig.needAck = false;
        channelConfig.isAck = true;
        payload = null;
    }
}
